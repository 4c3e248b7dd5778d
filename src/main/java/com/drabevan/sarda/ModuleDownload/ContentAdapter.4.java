package com.drabevan.sarda.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drabevan.sarda.Models.ContentItem;
import com.drabevan.sarda.Models.ExamSection;
import com.drabevan.sarda.Models.ReportRecord;
import com.drabevan.sarda.Models.StringDecoder;
import com.drabevan.sarda.Models.TextDecoder;
import com.drabevan.sarda.R;
import com.drabevan.sarda.adapters.ExamReportAdapter;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;

public class ContentAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {

    Activity activity;
    Resources resources;
    ArrayList<HashMap<String, String>> filteredRecords;
    ReportRecord[] pageArray;
    ListView listView;
    Dialog renameDialog;

    SharedPreferences preferences;

    JSONArray items;

    Dialog contentDialog;
    public static ArrayList<HashMap<String, String>> records;
    ListView sectionList;
    public ExamSection[] examSections;
    Dialog sectionDialog;
    ContentItem[] downloadItems;
    ProgressDialog progressDialog2;

    List<ContentItem> contentItems;

    public void showContentInfo(int position)
    {
        try
        {
            contentDialog=new Dialog(activity);
            contentDialog.setCancelable(false);
            contentDialog.setContentView(R.layout.display_info_content);

            TextView con_short_desc= contentDialog.findViewById(R.id.short_decs_);
            TextView con_size= contentDialog.findViewById(R.id.size_in_mb);
            TextView con_duration= contentDialog.findViewById(R.id.duration_of_contnet);
            TextView con_last_played= contentDialog.findViewById(R.id.last_played_date);
            TextView con_long_desc= contentDialog.findViewById(R.id.long_desc);
            TextView con_start_mcq_date= contentDialog.findViewById(R.id.start_mcq_date);
            TextView con_mcq_end_date= contentDialog.findViewById(R.id.mcq_end_date);
            TextView con_start_theory_date= contentDialog.findViewById(R.id.start_date_theory);
            TextView con_end_theory_date= contentDialog.findViewById(R.id.end_date_theory);
            TextView exam_instruction= contentDialog.findViewById(R.id.exam_instructions2);

            LinearLayout con_short_desc_l= contentDialog.findViewById(R.id.short_des);
            LinearLayout con_size_l= contentDialog.findViewById(R.id.size_m);
            LinearLayout con_duration_l= contentDialog.findViewById(R.id.duration_);
            LinearLayout con_last_played_l= contentDialog.findViewById(R.id.last_played);
            LinearLayout con_long_desc_l= contentDialog.findViewById(R.id.full_desc);
            LinearLayout con_start_mcq_date_l= contentDialog.findViewById(R.id.start_date_mcq_l);
            LinearLayout con_mcq_end_date_l= contentDialog.findViewById(R.id.end_mcq_date_l);
            LinearLayout con_start_theory_date_l= contentDialog.findViewById(R.id.start_date_theory_l);
            LinearLayout con_end_theory_date_l= contentDialog.findViewById(R.id.end_date_theory_l);
            LinearLayout con_exam_instruction_l= contentDialog.findViewById(R.id.exam_instructions1);

            Button con_copy_to_clipboard= contentDialog.findViewById(R.id.copy_content_);

            int content_type=contentItems.get(position).getContentType();
            int module_option=contentItems.get(position).getModuleOption();


            if(module_option==1 || module_option==2 || module_option==3 || module_option==4 || module_option==5 || module_option==6 || module_option==7 || module_option==8 || module_option==9)
            {
              con_start_mcq_date_l.setVisibility(View.GONE);
              con_mcq_end_date_l.setVisibility(View.GONE);
              con_start_theory_date_l.setVisibility(View.GONE);
              con_end_theory_date_l.setVisibility(View.GONE);
              con_exam_instruction_l.setVisibility(View.GONE);

              //decide short desc
              String short_desc= contentItems.get(position).getShortDescription();
              if(short_desc==null || short_desc.isEmpty())
              {
                  con_short_desc_l.setVisibility(View.GONE);
              } else {
                  con_short_desc_l.setVisibility(View.VISIBLE);
                  con_short_desc.setText(short_desc);
              }

              //decide size
                long size_of_content=contentItems.get(position).getSize();
              if(size_of_content==0)
              {
                  con_size_l.setVisibility(View.GONE);
              } else {
                  con_size_l.setVisibility(View.VISIBLE);
                  long k = size_of_content / 1024;
                  long m = k / 1024;

                  if(m!=0)
                  {
                      String size_of_contnt=""+m+StringDecoder.decode("");
                      con_size.setText(TextDecoder.decode("")+size_of_contnt);
                  } else
                  {
                      String size_of_contnt=""+k+ StringDecoder.decode("");
                      con_size.setText(TextDecoder.decode("")+size_of_contnt);
                  }
              }


              //decide duration
                int duration=contentItems.get(position).getDuration();

                if(duration==0)
                {
                    con_duration_l.setVisibility(View.GONE);
                } else {
                    con_duration_l.setVisibility(View.VISIBLE);
                    int hours = duration / 3600;
                    int remainder = duration - hours * 3600;
                    int mins = remainder / 60;
                    remainder = remainder - mins * 60;
                    int secs = remainder;

                    String duration_string="";

                    if(hours!=0)
                    {
                        duration_string=""+hours+ TextDecoder.decode("")+ mins+ StringDecoder.decode("");
                        duration_string=duration_string+resources.getString(R.string.NewRioActivity_Hr);
                    } else
                        if(mins!=0)
                    {
                        duration_string=""+ mins+ TextDecoder.decode("")+secs+ StringDecoder.decode("");
                        duration_string=duration_string+resources.getString(R.string.NewRioActivity_Min);
                    } else
                    {
                        duration_string=""+secs+ TextDecoder.decode("");
                        duration_string=duration_string+resources.getString(R.string.NewRioActivity_Sec);
                    }

                    con_duration.setText(duration_string+"");

                }


                //decide last played

                String last_played= contentItems.get(position).getLastPlayed();
                if(last_played==null || last_played.isEmpty())
                {
                    con_last_played_l.setVisibility(View.GONE);
                } else {
                    con_last_played_l.setVisibility(View.VISIBLE);
                    con_last_played.setText(last_played);
                }


                //decide descripion
                String full_short_desc= contentItems.get(position).getLongDescription();
                if(full_short_desc==null || full_short_desc.isEmpty())
                {
                    con_long_desc_l.setVisibility(View.GONE);
                } else {
                    con_long_desc_l.setVisibility(View.VISIBLE);
                    con_long_desc.setText(full_short_desc);
                }

                //show or hide copy to clipboard
                String content_url=contentItems.get(position).getRevision();

                if(content_url==null || content_url.isEmpty())
                {
                    con_copy_to_clipboard.setVisibility(View.GONE);
                } else {
                    if(content_url.contains(StringDecoder.decode("")) || content_url.contains(TextDecoder.decode("")))
                    {
                        con_copy_to_clipboard.setVisibility(View.VISIBLE);
                    } else {
                        con_copy_to_clipboard.setVisibility(View.GONE);
                    }
                }

            } if(module_option==10)
            {
                con_short_desc_l.setVisibility(View.GONE);
                con_size_l.setVisibility(View.GONE);
                con_duration_l.setVisibility(View.GONE);
                con_last_played_l.setVisibility(View.GONE);
                con_long_desc_l.setVisibility(View.GONE);
                con_copy_to_clipboard.setVisibility(View.GONE);

                int exam_type=contentItems.get(position).getContentType();

                if(exam_type==1)
                {
                    con_start_theory_date_l.setVisibility(View.GONE);
                    con_end_theory_date_l.setVisibility(View.GONE);

                    String exam_start_date=contentItems.get(position).getMcqStartDate();
                    String exam_end_date=contentItems.get(position).getMcqEndDate();

                    if(exam_start_date==null || exam_start_date.isEmpty())
                    {
                        con_start_mcq_date_l.setVisibility(View.GONE);
                        con_mcq_end_date_l.setVisibility(View.GONE);

                    } else {

                        String oldTimeString = exam_start_date.replace( StringDecoder.decode(""), TextDecoder.decode(""));
                        SimpleDateFormat sdf = new SimpleDateFormat( StringDecoder.decode(""), Locale.ENGLISH);
                        Date date = sdf.parse(oldTimeString);

                        SimpleDateFormat sdf2 = new SimpleDateFormat( TextDecoder.decode(""), Locale.ENGLISH);
                        assert date != null;
                        String date_string=sdf2.format(date.getTime());

                        assert exam_end_date != null;
                        String oldTimeString2 = exam_end_date.replace( StringDecoder.decode(""), TextDecoder.decode(""));
                        SimpleDateFormat sdf3 = new SimpleDateFormat( StringDecoder.decode(""), Locale.ENGLISH);
                        Date date2 = sdf3.parse(oldTimeString2);

                        SimpleDateFormat sdf22 = new SimpleDateFormat( TextDecoder.decode(""), Locale.ENGLISH);
                        assert date2 != null;
                        String date_string2=sdf22.format(date2.getTime());

                        con_start_mcq_date.setText(date_string);
                        con_mcq_end_date.setText(date_string2);
                    }

                    //decide instruction
                    String instructions=contentItems.get(position).getInstructions();
                    if(instructions==null || instructions.isEmpty())
                    {
                        con_exam_instruction_l.setVisibility(View.GONE);
                    } else {
                        if (instructions.matches("")) {
                            con_exam_instruction_l.setVisibility(View.GONE);
                        } else {
                            con_exam_instruction_l.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= 24) {
                                exam_instruction.setText(Html.fromHtml(instructions,
                                        Html.FROM_HTML_MODE_COMPACT)
                                );
                        } else {
                            exam_instruction.setText(Html.fromHtml(instructions));
                        }
                        }


                    }
                }

                if(exam_type==2)
                {
                    con_start_mcq_date_l.setVisibility(View.GONE);
                    con_mcq_end_date_l.setVisibility(View.GONE);


                    String exam_start_date=contentItems.get(position).getTheoryStartDate();
                    String exam_end_date=contentItems.get(position).getTheoryEndDate();

                    if(exam_start_date==null || exam_start_date.isEmpty())
                    {
                        con_start_theory_date_l.setVisibility(View.GONE);
                        con_end_theory_date_l.setVisibility(View.GONE);

                    } else {

                        String oldTimeString = exam_start_date.replace( StringDecoder.decode(""), TextDecoder.decode(""));
                        SimpleDateFormat sdf = new SimpleDateFormat( StringDecoder.decode(""), Locale.ENGLISH);
                        Date date = sdf.parse(oldTimeString);

                        SimpleDateFormat sdf2 = new SimpleDateFormat( TextDecoder.decode(""), Locale.ENGLISH);
                        assert date != null;
                        String date_string=sdf2.format(date.getTime());

                        assert exam_end_date != null;
                        String oldTimeString2 = exam_end_date.replace(StringDecoder.decode(""), TextDecoder.decode(""));
                        SimpleDateFormat sdf3 = new SimpleDateFormat( StringDecoder.decode(""), Locale.ENGLISH);
                        Date date2 = sdf3.parse(oldTimeString2);

                        SimpleDateFormat sdf22 = new SimpleDateFormat( TextDecoder.decode(""), Locale.ENGLISH);
                        assert date2 != null;
                        String date_string2=sdf22.format(date2.getTime());

                        con_start_theory_date.setText(date_string);
                        con_end_theory_date.setText(date_string2);
                    }

                    //decide instruction
                    String instructions=contentItems.get(position).getInstructions();
                    if(instructions==null || instructions.isEmpty())
                    {
                        con_exam_instruction_l.setVisibility(View.GONE);
                    } else {

                        if (instructions.matches("")) {
                            con_exam_instruction_l.setVisibility(View.GONE);
                        } else {
                            con_exam_instruction_l.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= 24) {
                                exam_instruction.setText(Html.fromHtml(instructions,
                                        Html.FROM_HTML_MODE_COMPACT)
                                );
                            } else {
                                exam_instruction.setText(Html.fromHtml(instructions));
                            }
                        }



                    }
                }
            }

            Button button_1= contentDialog.findViewById(R.id.cancel1_btnc);
            button_1.setOnClickListener(new DismissDialogClickListener2(this));

            Button download_content= contentDialog.findViewById(R.id.report_);

            if(content_type==2)
            {
                download_content.setVisibility(View.GONE);
            } else {
                download_content.setVisibility(View.VISIBLE);
            }



            DatabaseHelper dbHelper=new DatabaseHelper(activity);

            download_content.setOnClickListener(new DownloadClickListener(this,position,dbHelper));

            con_copy_to_clipboard.setOnClickListener(new ClipboardCopyListener(this,position));

            Button rate_content= contentDialog.findViewById(R.id.rate_content_);

            rate_content.setOnClickListener(new DismissAndRefreshClickListener(this));

            contentDialog.show();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void showReport()
    {
        try
        {
            renameDialog=new Dialog(activity,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            renameDialog.setCancelable(false);
            renameDialog.setContentView(R.layout.display_report);
            listView=renameDialog.findViewById(R.id.sublist);

            Button cancel1_btn1 = renameDialog.findViewById(R.id.cancel1_btn1);
            cancel1_btn1.setOnClickListener(new DismissWindowClickListener(this));

            DatabaseHelper dbHelper=new DatabaseHelper(activity);

            long section_id=preferences.getLong(StringDecoder.decode(""),0);
            long exam_id=preferences.getLong(TextDecoder.decode(""),0);

            long module_option= preferences.getLong(StringDecoder.decode(""), 0);
            filteredRecords = new ArrayList<HashMap<String, String>>();
            if (filteredRecords.size() > 0) {
                pageArray = null;
                filteredRecords.clear();
            }
            pageArray = dbHelper.getReportRecords(exam_id,section_id,module_option);

            if(pageArray.length==0)
            {
                if(filteredRecords.size()>0)
                    filteredRecords.clear();

                FancyToast.makeText(activity,resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                return;
            }

            String exam_name_s= preferences.getString(TextDecoder.decode(""),null);

            for (int i = 0; i < pageArray.length; i++) {
                HashMap<String, String> map = new HashMap<>();

                map.put(StringDecoder.decode(""), "" + pageArray[i].getRecordId());
                map.put(TextDecoder.decode(""),"" + pageArray[i].getScore());
                map.put(StringDecoder.decode(""),"" + pageArray[i].getTotal());
                map.put(TextDecoder.decode(""),"" + pageArray[i].getSubmittedAt());
                map.put(StringDecoder.decode(""), exam_name_s);
                filteredRecords.add(map);
            }


           ExamReportAdapter adapter = new ExamReportAdapter(activity, filteredRecords);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new SecondItemClickListener(this));

            renameDialog.show();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void showExamSections()
    {
        try
        {
            if(contentDialog.isShowing())
                contentDialog.dismiss();

            sectionDialog=new Dialog(activity,com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            sectionDialog.setCancelable(false);
            sectionDialog.setContentView(R.layout.display_exam_section_list);

            DatabaseHelper dbHelper=new DatabaseHelper(activity);

            sectionList=sectionDialog.findViewById(R.id.sublist);
            TextView exam_name=sectionDialog.findViewById(R.id.display_exam_name_mcq);

            long exam_id=preferences.getLong(StringDecoder.decode(""),0);

            long section_id=preferences.getLong(TextDecoder.decode(""),0);

            exam_name.setText(preferences.getString(StringDecoder.decode(""),null));

            records = new ArrayList<HashMap<String, String>>();

            examSections=dbHelper.getExamSections(exam_id,section_id);

            if(examSections.length==0)
            {
                FancyToast.makeText(activity,resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();
                return;
            }
            if (records.size() > 0) {
                records.clear();
            }

            for (int i = 0; i < examSections.length; i++) {
                HashMap<String, String> map = new HashMap<>();

                map.put(TextDecoder.decode(""), examSections[i].getFirstLine());
                map.put(StringDecoder.decode(""),  examSections[i].getCounty());
                map.put(TextDecoder.decode(""), "" + examSections[i].getOpenedAt());
                map.put(StringDecoder.decode(""), "" + examSections[i].getSectionId());
                map.put(TextDecoder.decode(""), "" + examSections[i].getQuestionCount());
                map.put(StringDecoder.decode(""), examSections[i].getSectionName());
                map.put(TextDecoder.decode(""),examSections[i].getPostcode());
                map.put(StringDecoder.decode(""), TextDecoder.decode(""));

               int m= preferences.getInt(StringDecoder.decode(""), 0);
               if(m!=0)
               {
                   map.put(TextDecoder.decode(""), ""+m);
               } else {
                   map.put(StringDecoder.decode(""),TextDecoder.decode(""));
               }
                records.add(map);

            }

            //Exam_id and section_id taken
            long mcq_length=dbHelper.getMcqCount(exam_id,section_id);

            if(mcq_length!=0)
            {
                downloadItems=dbHelper.queryPageList(section_id,exam_id, preferences.getLong(StringDecoder.decode(""), 0));

                for (int i = 0; i < downloadItems.length; i++) {
                    HashMap<String, String> map = new HashMap<>();

                    map.put(TextDecoder.decode(""), 9999+"");
                    map.put(StringDecoder.decode(""),  mcq_length+"");
                    map.put(TextDecoder.decode(""), downloadItems[i].getTitle());
                    map.put(StringDecoder.decode(""), downloadItems[i].getInstructions());

                    int n= preferences.getInt(TextDecoder.decode(""), 0);
                    if(n!=0)
                    {
                        map.put(StringDecoder.decode(""), ""+n);
                    } else {
                        map.put(TextDecoder.decode(""),StringDecoder.decode(""));
                    }

                    records.add(map);

                }

            }



           ExamSectionsAdapter listAdapter = new ExamSectionsAdapter(this,activity,records);

            sectionList.setAdapter(listAdapter);
            sectionList.setOnItemClickListener(new SectionItemClickListener(this));

            Button back_btn=sectionDialog.findViewById(R.id.back_btn);

            back_btn.setOnClickListener(new DismissSecondDialogClickListener(this));
            sectionDialog.show();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


}
