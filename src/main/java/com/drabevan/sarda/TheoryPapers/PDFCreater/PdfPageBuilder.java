/*
 * Lays out the shared image list as PDF pages. The images are split into fixed-size pages, each
 * page becomes a wrapping FlexboxLayout of image cells, and the layouts are cached by page index
 * for display and export. Setters only store values, so build must run afterwards to repaginate,
 * replace the creator's container with a fresh scroll view and empty the cache. The pixel page
 * size is set inside buildRow, so renderView and the cell sizing rely on a page having been built
 * first.
 */
package com.drabevan.sarda.TheoryPapers.PDFCreater;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.SizeF;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.flexbox.FlexboxLayout;
import com.itextpdf.text.PageSize;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.ImagesToPDF.ImageToPDF;
import com.drabevan.sarda.TheoryPapers.ImagesToPDF.PdfCreater;
import com.drabevan.sarda.TheoryPapers.TouchUtils.LockableScrollView;
import com.drabevan.sarda.TheoryPapers.TouchUtils.ScrollLockListener;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;
import com.drabevan.sarda.TheoryPapers.imagegrid.ImageGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class PdfPageBuilder {

    /**
     * itemsPerPage, columns and rows all start at 1, which gives one image per page inside a
     * single cell.
     */
    int itemsPerPage = 1;
    int columns = 1;
    int rows = 1;
    ArrayList<ArrayList<FileItem>> pages;
    int flexDirection = 0;
    private LinearLayout container;
    int scale = 1;
    PdfCreater creator;
    LockableScrollView scrollView;
    /**
     * Built page layouts keyed by page index; build clears it and buildRow fills it.
     */
    HashMap<Integer, FlexboxLayout> layoutCache;

    /**
     * Page size in pixels, rewritten by each new buildRow from the display size fitted to the A4
     * ratio.
     */
    int pageWidth;
    int pageHeight;

    public PdfPageBuilder(PdfCreater creator) {
        this.creator = creator;
        pages = new ArrayList();
        pages = paginate(ImageToPDF.images, itemsPerPage);
        layoutCache = new HashMap<>();
    }

    // Fits the target aspect ratio into the current size, capped at 3072 px.
    private SizeF fitSize(SizeF current, SizeF target) {
        float width,height;
        float increase = 3072;
        float AR = target.getWidth()/target.getHeight();
        float currentAR = current.getWidth() / current.getHeight();
        // The screen side that is long relative to the A4 ratio is kept. A 1080×2340 screen (ratio
        // 0.46 against A4's 0.71) keeps width 1080 and gets height round(1080/0.7066) = 1528. A
        // 2000×1200 screen keeps height 1200 and gets width of about 848. In both cases the result
        // fits inside the current size.
        if (AR > currentAR) {
            width = (current.getWidth() > increase) ? increase:current.getWidth();
            height = Math.round(width/AR);
        } else {
            height = (current.getHeight() > increase) ? increase:current.getHeight();
            width = AR * height;
        }
        return new SizeF(width, height);
    }

    public int getPageCount() {
        return pages.size();
    }

    public void build() {
        // Repaginates from ImageToPDF.images each time, so changes to that list or to itemsPerPage
        // take effect here.
        pages = new ArrayList();
        pages = paginate(ImageToPDF.images, itemsPerPage);
        scrollView = new LockableScrollView(creator);
        ImageGridAdapter adapter = new ImageGridAdapter(creator);
        scrollView.setAdapter(adapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
        scrollView.setLayoutParams(params);
        if (creator.getContainer().getChildCount() > 0) {
            creator.getContainer().removeAllViews();
        }
        creator.getContainer().addView(scrollView);
        // Cached layouts were built with the old settings and must be dropped so that getRow
        // rebuilds them.
        if (layoutCache.size() > 0) {
            layoutCache.clear();
        }
    }

    public void applyLayout() { build(); }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
    }

    /**
     * Only stores the flex direction; like every setter here, nothing is rebuilt until build runs.
     */
    public void setSpacing(int flexDirection) { setFlexDirection(flexDirection); }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setOrientation(int scale) { setScale(scale); }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public ArrayList<ArrayList<FileItem>> getPages() {
        return pages;
    }

    public void savePdf(String fileName) {
        new PdfExportTask(this, fileName).execute(fileName);
    }

    /**
     * Cuts the list into consecutive chunks of itemsPerPage, with the last one shorter. For
     * example, 5 images at 2 per page give [0,2), [2,4) and [4,5), which is 3 pages. An empty list
     * gives no pages, and itemsPerPage must be positive for the loop to advance. Each chunk is
     * copied out of subList into its own list.
     */
    static ArrayList<ArrayList<FileItem>> paginate(ArrayList<FileItem> images, int itemsPerPage) {
        int size = images.size();
        ArrayList<ArrayList<FileItem>> pages = new ArrayList<>();

        int page = 0;
        while(page < size) {
            int nextSize = Math.min(size, page + itemsPerPage);
            pages.add(new ArrayList<>(images.subList(page, nextSize)));
            page = nextSize;
        }

        return pages;
    }

    public Bitmap renderView(View view) {
        // The view is forced to exactly the page size before layout, so its children are placed as
        // they will appear on the page. It is then drawn into a fresh ARGB bitmap.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY);
        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, pageWidth, pageHeight);

        Bitmap whichIsChanged =  Bitmap.createBitmap(pageWidth,pageHeight, Bitmap.Config.ARGB_8888);
        Canvas callingCanvas=new Canvas(whichIsChanged);
        view.draw(callingCanvas);

        return whichIsChanged;
    }

    final SizeF scaleSize(int origWidth, int origHeight, int boundWidth, int boundHeight) {
        int newWidth = boundWidth;
        int newHeight = boundHeight;

        // Only the image's longer side is pinned to its bound, and the other side is scaled to
        // keep the ratio: 4000×3000 into 350×550 gives 350×262. A square image takes both bounds
        // as given.
        if (origWidth > origHeight) {
            newHeight = (int) (origHeight / ((float) origWidth / (float) boundWidth));
        } else if (origHeight > origWidth) {
            newWidth = (int) (origWidth / ((float) origHeight / (float) boundHeight));
        }
        return new SizeF(newWidth, newHeight);
    }

    public View getRow(int row) {
        return buildRow(row, false);
    }

    FlexboxLayout buildRow(int row, boolean sync) {
        // A cached page is returned as it is, whichever path built it.
        if (layoutCache.containsKey(row)) {
            return layoutCache.get(row);
        }
        ArrayList<FileItem> images = pages.get(row);
        FlexboxLayout layout = new FlexboxLayout(creator);
        // wrap, centered content and items
        layout.setFlexWrap(1);
        layout.setFlexDirection(flexDirection);
        layout.setJustifyContent(2);
        layout.setAlignItems(2);
        layout.setBackgroundColor(creator.getResources().getColor(R.color.white));
        pageWidth = creator.getResources().getDisplayMetrics().widthPixels;
        pageHeight = creator.getResources().getDisplayMetrics().heightPixels;
        SizeF size = fitSize(new SizeF(pageWidth,pageHeight), new SizeF(PageSize.A4.getWidth(), PageSize.A4.getHeight()));
        pageWidth = (int) size.getWidth();
        pageHeight = (int) size.getHeight();
        layout.setLayoutParams(new FlexboxLayout.LayoutParams(pageWidth, pageHeight));

        // On the synchronous path each load blocks on FutureTarget.get at full resolution. An
        // image whose load fails or is interrupted is left out of the page.
        if (sync) {
            for (FileItem file : images) {
                FutureTarget<Bitmap> futureTarget =
                        Glide.with(creator)
                                .asBitmap()
                                .load(file.getUri())
                                .submit();

                try {
                    Bitmap resource = futureTarget.get();
                    final CollageView imageView = new CollageView(creator);
                    imageView.setOnTouchListener(new ScrollLockListener(scrollView));
                    SizeF size2 = scaleSize(resource.getWidth(), resource.getHeight(), ((pageWidth-300)/columns), ((pageHeight-300)/rows));
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams((int) size2.getWidth(), (int) size2.getHeight());
                    params.setMargins(15, 15, 15, 15);
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundColor(Color.RED);
                    imageView.setImageBitmap(resource);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    layout.addView(imageView);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // On the asynchronous path loads are capped at 1000×1000, and CollageTarget adds each
            // cell when its image arrives.
            for (FileItem file : images) {
                Glide.with(creator)
                        .asBitmap()
                        .load(file.getUri())
                        .override(1000, 1000)
                        .into(new CollageTarget(this, layout));
            }
        }

        // The layout is cached even on the asynchronous path, before its images have arrived.
        layoutCache.put(row, layout);
        return layout;
    }

    public void setItemCount(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public void setImagesPerPage(int itemsPerPage) { setItemCount(itemsPerPage); }

    // Reverses the alternating XOR encoding applied to obfuscated strings.
    public static String unscramble(String input) {
        int len = input.length();
        char [] chars = new char [len];
        // Walks from the end two characters at a time: the last character of each pair is XORed
        // with 34 and the one before it with 106. With an odd length, the first character also
        // takes 34. The output has the input's length, and applying the method twice returns the
        // input.
        for (int i = len - 1; i >= 0; --i) {
            char c = input.charAt(i);
            chars [i--] = (char) (c ^ 34);
            if (i >= 0)
                chars [i] = (char) (input.charAt(i) ^ 106);
        }
        return new String(chars);
    }

    /**
     * This method and each one below return unscramble's result unchanged.
     */
    public static String decode(String value) {
        return unscramble(value);
    }

    public static String decodeString(String value) {
        return unscramble(value);
    }

    public static String decodeValue(String value) {
        return unscramble(value);
    }

    public static String decryptString(String value) {
        return unscramble(value);
    }

    public static String lookup(String value) {
        return unscramble(value);
    }

    public static String resolveName(String value) {
        return unscramble(value);
    }

    public static String stringKey(String value) {
        return unscramble(value);
    }
}
