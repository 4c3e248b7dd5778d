/*
 * Handles a tap on one list row. It runs a chain of device and licence checks and, when they all
 * pass, activates the serial key held in that row's MediaRecord. The listener keeps only the
 * HomeController and the row's CourseViewHolder. Every result goes back through controller
 * dialogs, Toasts, the controller's shared preferences, or calls such as saveOutcome,
 * startDeregistration, showDeregisterDialog and submitRecord. onClick first screens the device
 * through a global setting, root, emulator and a secure setting. It then takes one of two parallel
 * paths chosen by SDK level; the API 30+ path also needs all-files storage access. In each path a
 * record either skips or passes a single-display test, then goes through validity dates, allowed
 * devices, payment data and the keyStatus and productYear decisions.
 */
package com.drabevan.sarda.adapters;

import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Activities.DeviceEmulatorChecker;
import com.drabevan.sarda.Activities.RootUtil;
import com.drabevan.sarda.Models.FrameInfo;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.TouchUtils.IntentCategories;
import com.drabevan.sarda.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no state beyond its two final references. The row it acts on is read from the holder at
 * click time, not fixed at construction, so a recycled holder acts on whatever item it is bound to
 * when tapped.
 */
class SerialKeyClickListener implements View.OnClickListener {

    /**
     * Shared owner of everything this listener reads or writes: activity, resources, items, prefs
     * and prefsEditor. It also holds the mutable fields busy, retryCount, apiKey2, liveSettings
     * and deregisterState, which this listener sets and leaves on the controller after onClick
     * returns.
     */
    final HomeController controller;
    /**
     * Used only for getAdapterPosition. Each call reads the holder's current position, and that
     * position selects the item from controller.items, is stored in retryCount and is passed to
     * showDeregisterDialog.
     */
    final CourseViewHolder holder;

    /**
     * Stores both references as given, with no null checks. A null argument shows up only later,
     * as a NullPointerException inside onClick's outer try. There it is printed and the tap ends
     * with no message.
     */
    SerialKeyClickListener(HomeController adapter, CourseViewHolder viewHolder){

        controller = adapter;
        holder = viewHolder;

    }

    /**
     * Every rejection reports to the user and ends with return, so the order of the checks decides
     * which message appears when several conditions hold at once. For example, a rooted device
     * with developer options on sees only the root message, and a device failing the first
     * global-setting test sees only that dialog.
     */
    @Override
    public void onClick(View view) {
        // Wraps the whole method. A SettingNotFoundException from the first lookup, a
        // NullPointerException from a null field, or anything else escaping the inner blocks is
        // printed, and the tap ends silently with no dialog.
        try {
            // The two-argument Settings.Global.getInt has no default. When the named global
            // setting is absent it throws SettingNotFoundException, which lands in the outer
            // catch. Only a present value of exactly 0 shows the dialog below; any other number
            // lets the checks continue.
            if (Settings.Global.getInt(
                    controller.activity.getContentResolver(), FrameInfo.keyA("")) == 0) {
                // Goes through showDialog, a different controller method from the
                // showMessageDialog used for the root, emulator, validity and device messages that
                // follow.
                controller.showDialog(controller.resources.getString(R.string.CategaoryAdptor_Auto_Timing));
                return;
            }
            // Checked before the emulator test, so a rooted emulator reports through this branch.
            // Both branches show the same MainActivity_Emulators string, so the message alone does
            // not tell which test failed.
            if (RootUtil.isRooted()) {
                controller.showMessageDialog(controller.resources.
                        getString(R.string.MainActivity_Emulators));
                return;
            }
            // The emulator result is stored in controller.busy before it is tested, so the field
            // keeps the latest result even after the early return. Every tap that gets this far on
            // a non-emulator writes false into it.
            controller.busy = DeviceEmulatorChecker.isEmulator();
            if (controller.busy) {
                controller.showMessageDialog(controller.resources.
                        getString(R.string.MainActivity_Emulators));
                return;
            }
            // Unlike the global lookup above, this call passes a default of 0. A missing secure
            // setting therefore counts as off and never throws, and only the exact value 1 stops
            // the tap with the developer dialog.
            if (Settings.Secure.getInt(controller.activity.getContentResolver(),
                    IntentCategories.keyB(""), 0) == 1) {
                controller.showDeveloperDialog(controller.resources.
                        getString(R.string.MainActivity_Developer_Option));
                return;
            }
            // Environment.isExternalStorageManager exists only from API 30 (VERSION_CODES.R), so
            // this test gates the all-files-access check. Older devices go straight to the else-if
            // branch further down, which runs the same licence flow without the storage check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and above, the tap stops here until the app holds all-files access.
                // Nothing after this point runs, so retryCount, apiKey2 and liveSettings keep the
                // values an earlier tap left.
                if (!Environment.isExternalStorageManager()) {
                    // showAlert receives a value from FrameInfo.keyA rather than a string
                    // resource, unlike every other dialog call in this method.
                    controller.showAlert(FrameInfo.keyA(""));
                    return;
                }
                // canProceed is the last gate before the licence flow. When it returns false this
                // method shows nothing and the tap simply ends.
                if (controller.canProceed()) {
                    // This inner catch covers only the licence flow for API 30 and above. An
                    // exception here, for example from date parsing, is printed and the tap ends
                    // without a dialog. Preference edits already applied before the failure stay
                    // stored.
                    try {
                        // The tapped row's position is recorded on the controller before the item
                        // is read. Even a tap rejected later leaves retryCount pointing at the
                        // last row tried.
                        controller.retryCount = holder.getAdapterPosition();
                        // When the holder is no longer bound, getAdapterPosition returns -1
                        // (RecyclerView.NO_POSITION). Both retryCount and this lookup then receive
                        // that value, and any exception from the lookup is absorbed by the inner
                        // catch.
                        MediaRecord record = controller.items.get(holder.getAdapterPosition());
                        // A nonzero getSkipDisplayCheck sends the record straight to the licence
                        // checks. Zero routes it through the display test in the else branch
                        // first, and the same checks follow there. Example: a record with value 1
                        // is activated even while a second display is attached.
                        if (record.getSkipDisplayCheck() != 0) {

                            // apiKey1 and orderSequenceNo from the record, together with
                            // itemSequenceNo from preferences, are the three arguments of
                            // fetchAllowedDevices below.
                            String apiKey1 = record.getApiKey();
                            long orderSequenceNo = record.getOrderSequenceNo();
                            // itemSequenceNo is read from shared preferences, not from the record,
                            // with 0L when the key is absent. The same value is reused as the
                            // first argument of fetchPayments, so both queries use the stored
                            // number rather than record.getItemSequenceNo.
                            long itemSequenceNo = controller.prefs.getLong(FrameInfo.keyA(""), 0L);
                            String startDate = record.getStartDate();
                            String endDate = record.getEndDate();
                            // A new DatabaseHelper is built on every tap and serves exactly two
                            // queries: fetchAllowedDevices and fetchPayments.
                            DatabaseHelper db = new DatabaseHelper(controller.activity);

                            // The product is only usable inside its validity period
                            if (startDate != null && !startDate.isEmpty()) {

                                // Only startDate is known to be non-null and non-empty here. A
                                // record with a start date but a null end date throws a
                                // NullPointerException at the end-date replace on the next line,
                                // and the inner catch ends the tap. Both dates have every
                                // occurrence of one key string replaced by another before parsing.
                                startDate = startDate.replace(IntentCategories.keyB(""), FrameInfo.keyA(""));
                                endDate = endDate.replace(IntentCategories.keyB(""), FrameInfo.keyA(""));
                                // A key string is appended to the end date only, so the end value
                                // parsed below carries text the start value does not. insert(0,
                                // endDate) on an empty StringBuilder gives the same result as
                                // append(endDate).
                                endDate = new StringBuilder().insert(0, endDate).append(IntentCategories.keyB("")).toString();
                                Date currentDate = new Date();
                                // Locale.ENGLISH fixes month names, day names and digits
                                // regardless of the device language, so a stored date string
                                // parses the same way on every device. The pattern itself comes
                                // from FrameInfo.keyA.
                                SimpleDateFormat formatter = new SimpleDateFormat(FrameInfo.keyA(""), Locale.ENGLISH);
                                // Formatting the current time and parsing it back two lines later
                                // drops every field the pattern does not hold. The current time is
                                // therefore compared at the same precision as the stored dates.
                                String currentDateStr = formatter.format(currentDate);

                                // SimpleDateFormat.parse throws ParseException when the text
                                // cannot be parsed from its beginning. The inner catch turns that
                                // into a silent end of the tap.
                                Date date1 = formatter.parse(startDate);
                                Date date2 = formatter.parse(endDate);
                                Date currentDate1 = formatter.parse(currentDateStr);

                                // Java assertions are off unless explicitly enabled, so this line
                                // normally has no effect at run time. It only records that parsing
                                // freshly formatted text is expected to succeed.
                                assert currentDate1 != null;
                                // Both bounds are exclusive. Call the truncated current time T: a
                                // start date that parses to exactly T makes after() false and the
                                // product is reported expired, and an end date equal to T does the
                                // same. Only a time strictly between the two passes. A null date1
                                // or date2 would make after or before throw.
                                if (!(currentDate1.after(date1) && currentDate1.before(date2))) {

                                    // The same message covers a current time before the start date
                                    // as well as one after the end date.
                                    controller.showMessageDialog(controller.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                    return;

                                }

                            }

                            // The result is kept on the controller as apiKey2 and is split into
                            // device entries below. An empty string means no devices were found
                            // for this order sequence number, api key and stored sequence number.
                            controller.apiKey2 = db.fetchAllowedDevices(orderSequenceNo,
                                    apiKey1, itemSequenceNo);

                            // Only an empty result is caught here. A non-empty string made only of
                            // separators passes this test but splits into no entries, so the
                            // product check below then fails.
                            if (controller.apiKey2.length() == 0) {

                                controller.showMessageDialog(controller.resources.
                                        getString(R.string.CategaoryAdptorDear_Allowed_Device_Not_Found));
                                return;
                            }

                            // At least one of the allowed devices must be listed for this app
                            String[] productNo = controller.activity.getResources().getStringArray(R.array.AllowedDevices_for);
                            // String.split treats the separator from IntentCategories.keyB as a
                            // regular expression and drops trailing empty entries. A list ending
                            // with a separator therefore yields no empty device entry.
                            String[] deviceNo = controller.apiKey2.split(IntentCategories.keyB(""));
                            // Wrapping both arrays in ArrayLists provides contains(), which scans
                            // the whole device list on each call. The loop below costs at most the
                            // product of the two lengths.
                            ArrayList<String> productList = new ArrayList<>(Arrays.asList(productNo));
                            ArrayList<String> deviceList = new ArrayList<>(Arrays.asList(deviceNo));
                            // Example: if the AllowedDevices_for array holds A and B and apiKey2
                            // splits into C and B, the loop stops at B with found set to true. An
                            // empty resource array, or no shared entry, leaves found false.
                            // Matching uses String.equals, so case and surrounding spaces must
                            // agree exactly.
                            boolean found = false;
                            for (String s : productList) {
                                if (deviceList.contains(s)) {
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {

                                // apiKey2 is cleared before the dialog, so a device list that
                                // failed this test is not kept on the controller. The empty-list
                                // case above returns without clearing, leaving apiKey2 as the
                                // empty string.
                                controller.apiKey2 = null;
                                controller.showMessageDialog(controller.resources.
                                        getString(R.string.NewRioActivity_product_is_not_allowed));
                                return;
                            }

                            // getOrderNo is a different field from the getOrderSequenceNo used in
                            // the device query. This value feeds both the stored text below and
                            // the fetchPayments query.
                            long orderNo_1 = record.getOrderNo();

                            // The stored text is the order number offset by 100000. For example,
                            // order 42 gives "100042" and order 0 gives "100000".
                            String msgString = String.valueOf(100000L + orderNo_1);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), msgString);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so any read through prefs that follows already
                            // sees the new value.
                            controller.prefsEditor.apply();

                            // The device identity is taken from this stored preference when one
                            // exists. A missing value, or one that fully matches the pattern from
                            // FrameInfo.keyA, falls back to the secure system setting below.
                            String message = controller.prefs.getString(IntentCategories.keyB(""), null);
                            String deviceId;
                            // String.matches requires the whole string to match, not just a part
                            // of it. null is tested first because calling matches on null would
                            // throw.
                            if (message == null || message.matches(FrameInfo.keyA(""))) {
                                // Settings.Secure.getString returns null when the setting does not
                                // exist. deviceId is then null, and the later deviceId.matches
                                // calls throw into the inner catch. The one exception is product
                                // year 0, which never reads deviceId.
                                deviceId = Settings.Secure.getString(controller.activity.
                                        getContentResolver(), IntentCategories.keyB(""));
                            } else {
                                deviceId = message;
                            }
                            // The record's fields are copied into locals once, so every branch
                            // below stores the same snapshot in preferences and hands it to
                            // saveOutcome.
                            String name = record.getName();
                            long startTime = record.getStartTime();
                            long itemSequenceNo_1 = record.getItemSequenceNo();
                            String api_key = record.getApiKey();
                            String registeredDevice = record.getRegisteredDevice();
                            int productYear = record.getProductYear();
                            int keyStatus = record.getKeyStatus();
                            int lastDeregister = record.getLastDeregister();
                            int downloadId = record.getDownloadId();
                            String phone = record.getPhone();
                            String mail = record.getMail();
                            long finishDate = record.getFinishDate();
                            String deviceName = record.getDeviceName();
                            int count = record.getCount();
                            // getNumber is converted with String.valueOf so it can be stored
                            // through putString further down.
                            String number = String.valueOf(record.getNumber());
                            String modeOfPayment = record.getModeOfPayment();
                            int currencyId = record.getCurrencyId();
                            String note = record.getNote();
                            long lastAlertDate = record.getLastAlertDate();
                            int productGroupId = record.getProductGroupId();
                            int subType = record.getSubType();
                            int option = record.getOption();
                            // The query uses the stored sequence number, the order number and the
                            // record's finish date. Its array replaces whatever liveSettings an
                            // earlier tap left on the controller, even when the new array is
                            // empty.
                            controller.liveSettings = db.fetchPayments(itemSequenceNo, orderNo_1, finishDate);
                            // batchNo and resultCode are declared without a value. Both branches
                            // below assign them, which Java's definite-assignment rule requires
                            // before they reach saveOutcome.
                            int batchNo;
                            int resultCode;

                            // Only the first entry is read, and any further payment entries are
                            // ignored. A null array would throw here instead of taking the else
                            // branch.
                            if (controller.liveSettings.length != 0) {
                                String merchantName = controller.liveSettings[0].getMerchantName();
                                String chequeNo = controller.liveSettings[0].getChequeNo();
                                String cardHolderName = controller.liveSettings[0].getCardHolderName();
                                String approvalCode = controller.liveSettings[0].getApprovalCode();
                                String retrievalReferenceNumber = controller.liveSettings[0].getRetrievalReferenceNumber();
                                batchNo = controller.liveSettings[0].getBatchNo();
                                String invoiceNo = controller.liveSettings[0].getInvoiceNo();
                                String code = controller.liveSettings[0].getCode();
                                String status = controller.liveSettings[0].getStatus();
                                // The payment fields are written in three groups, each closed by
                                // its own apply. Every apply commits all pending puts on the
                                // shared editor, so a failure in a later getter still leaves the
                                // earlier groups stored.
                                controller.prefsEditor.putString(FrameInfo.keyA(""), code);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), status);
                                controller.prefsEditor.putString(FrameInfo.keyA(""), invoiceNo);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), merchantName);
                                controller.prefsEditor.putString(FrameInfo.keyA(""), chequeNo);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), cardHolderName);
                                controller.prefsEditor.putString(FrameInfo.keyA(""), approvalCode);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), retrievalReferenceNumber);
                                // batchNo is stored in preferences and also kept in the local that
                                // saveOutcome receives later.
                                controller.prefsEditor.putInt(FrameInfo.keyA(""), batchNo);
                                controller.prefsEditor.apply();
                                // The transaction time, date, amount, card number and offline
                                // count form the second group and are committed by their own
                                // apply.
                                String trxnTime = controller.liveSettings[0].getTrxnTime();
                                String trxnDate = controller.liveSettings[0].getTrxnDate();
                                String trxnAmount = controller.liveSettings[0].getTrxnAmount();
                                String cardPanNo = controller.liveSettings[0].getCardPanNo();
                                int offlineTransactionCount = controller.liveSettings[0].getOfflineTransactionCount();
                                controller.prefsEditor.putString(IntentCategories.keyB(""), trxnTime);
                                controller.prefsEditor.putString(FrameInfo.keyA(""), trxnDate);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), trxnAmount);
                                controller.prefsEditor.putString(FrameInfo.keyA(""), cardPanNo);
                                controller.prefsEditor.putInt(IntentCategories.keyB(""), offlineTransactionCount);
                                controller.prefsEditor.apply();
                                // Third group: app label, identifier, portal status and the IMEI
                                // field from the same first payment entry.
                                String appLabel = controller.liveSettings[0].getAppLabel();
                                String appIdentifier = controller.liveSettings[0].getAppIdentifier();
                                String portalStatus = controller.liveSettings[0].getPortalStatus();
                                String imeiNo = controller.liveSettings[0].getImeiNo();
                                controller.prefsEditor.putString(FrameInfo.keyA(""), appLabel);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), appIdentifier);
                                controller.prefsEditor.putString(FrameInfo.keyA(""), portalStatus);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), imeiNo);
                                controller.prefsEditor.apply();
                                // resultCode is the second payment value passed to saveOutcome.
                                // The other payment fields only reach preferences.
                                resultCode = controller.liveSettings[0].getResultCode();
                                int sessionType = controller.liveSettings[0].getSessionType();
                                String trxnType = controller.liveSettings[0].getTrxnType();
                                String accountType = controller.liveSettings[0].getAccountType();
                                String currencyCode = controller.liveSettings[0].getCurrencyCode();
                                String cardType = controller.liveSettings[0].getCardType();
                                // The session and transaction type fields close the payment data
                                // and are committed by the last apply of this block.
                                controller.prefsEditor.putInt(FrameInfo.keyA(""), sessionType);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), trxnType);
                                controller.prefsEditor.putString(FrameInfo.keyA(""), accountType);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), currencyCode);
                                controller.prefsEditor.putString(FrameInfo.keyA(""), cardType);
                                controller.prefsEditor.apply();
                            } else {
                                // With no payment entry, both values fall back to 0, so
                                // saveOutcome still receives five integers. The stored payment
                                // preferences keep whatever an earlier tap wrote.
                                batchNo = 0;
                                resultCode = 0;
                            }
                            // These six record fields are stored whatever the key status turns out
                            // to be. Created, open, disabled and expired keys all leave them in
                            // preferences.
                            controller.prefsEditor.putLong(IntentCategories.keyB(""), lastAlertDate);
                            controller.prefsEditor.putInt(FrameInfo.keyA(""), count);
                            controller.prefsEditor.putString(IntentCategories.keyB(""), number);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), modeOfPayment);
                            controller.prefsEditor.putInt(IntentCategories.keyB(""), currencyId);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), note);
                            // This apply runs before the keyStatus tests, so the writes above
                            // persist even for the statuses that return right after a Toast.
                            controller.prefsEditor.apply();

                            // Status 1 only shows a Toast. Nothing is activated and no controller
                            // method is called.
                            if (keyStatus == 1) {

                                Toast.makeText(controller.activity, controller.resources.
                                        getString(R.string.CategaoryAdptor_Serial_Key_Created_Status), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Status 2 behaves like status 1 with a different message.
                            if (keyStatus == 2) {

                                Toast.makeText(controller.activity, controller.resources.
                                        getString(R.string.CategaoryAdptor_Serial_Key_Open_Status), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Only status 3 leads to activation. Its productYear tests are
                            // separate ifs, but productYear holds one value, so at most one of
                            // them runs. Product years outside 0 to 4 do nothing, and statuses
                            // other than 1 to 5 pass every test silently.
                            if (keyStatus == 3) {

                                // Product year 0 activates without comparing deviceId to
                                // registeredDevice. It is the only branch here that works when no
                                // device identity could be found.
                                if (productYear == 0) {

                                    // Eleven record values are stored and applied before the name
                                    // Toast and saveOutcome, so they are already in the
                                    // preferences when saveOutcome runs.
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), finishDate);
                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), orderNo_1);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), name);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), api_key);
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), startTime);
                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), itemSequenceNo_1);
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), orderSequenceNo);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), phone);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), mail);
                                    controller.prefsEditor.putInt(FrameInfo.keyA(""), lastDeregister);
                                    controller.prefsEditor.putInt(IntentCategories.keyB(""), downloadId);
                                    controller.prefsEditor.apply();

                                    // The Toast shows the product name from the record as
                                    // confirmation before saveOutcome runs.
                                    Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                    // saveOutcome receives the two payment values (0 each when
                                    // there was no payment entry) together with three record
                                    // fields. It is the last step of a successful activation in
                                    // this branch.
                                    controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);
                                }
                                // Product year 1 requires the current device to match the
                                // registered one. Unlike years 2 to 4, it has no deregistration
                                // path on a mismatch.
                                if (productYear == 1) {

                                    // registeredDevice is used as a regular expression and must
                                    // match deviceId as a whole. A plain identifier matches only
                                    // itself, but characters such as '.' or '*' in it act as
                                    // pattern syntax. An empty registeredDevice matches only an
                                    // empty deviceId.
                                    if (deviceId.matches(registeredDevice)) {

                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), finishDate);
                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), orderNo_1);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), name);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), api_key);
                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), startTime);
                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), itemSequenceNo_1);
                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), orderSequenceNo);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), phone);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), mail);
                                        controller.prefsEditor.putInt(IntentCategories.keyB(""), lastDeregister);
                                        controller.prefsEditor.putInt(FrameInfo.keyA(""), downloadId);
                                        controller.prefsEditor.apply();

                                        Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                        controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                    } else {

                                        // Shown for any mismatch, including an empty
                                        // registeredDevice. The tap ends here with no controller
                                        // call and none of the eleven activation values stored.
                                        Toast.makeText(controller.activity, controller.resources.
                                                getString(R.string.CategaoryAdptor_Can_Not_Register_Serial), Toast.LENGTH_LONG).show();
                                    }
                                }
                                // Product year 2 has three outcomes. A matching device activates;
                                // an empty registeredDevice sets deregisterState and calls
                                // startDeregistration; a different registered device leads to the
                                // deregister dialog.
                                if (productYear == 2) {

                                    // The match test comes first, so an empty deviceId against an
                                    // empty registeredDevice activates directly instead of
                                    // reaching the empty-registration branch.
                                    if (deviceId.matches(registeredDevice)) {

                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), finishDate);
                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), orderNo_1);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), name);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), api_key);
                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), startTime);
                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), itemSequenceNo_1);
                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), orderSequenceNo);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), phone);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), mail);
                                        controller.prefsEditor.putInt(FrameInfo.keyA(""), lastDeregister);
                                        controller.prefsEditor.putInt(IntentCategories.keyB(""), downloadId);
                                        controller.prefsEditor.apply();

                                        Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                        controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                    } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                        // The two conditions are true exactly when
                                        // registeredDevice is the empty string. A null
                                        // registeredDevice would already have thrown at the
                                        // matches call above.
                                        controller.deregisterState = 2;
                                        // deregisterState is set to 2 just before this call, so
                                        // the controller already holds that value when
                                        // startDeregistration begins with the whole record.
                                        controller.startDeregistration(record);
                                    } else {

                                        // The dialog text joins the DeRegister_From_Device string,
                                        // a key string, the registered device name, another key
                                        // string and the Register_Current string, in that order.
                                        String keyString = new StringBuilder().insert(0, controller.resources.
                                                getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                                .append(FrameInfo.keyA("")).append(deviceName)
                                                .append(IntentCategories.keyB("")).append(controller.resources.
                                                        getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                        // The adapter position is read again here, so the dialog
                                        // call carries the row index alongside the text.
                                        controller.showDeregisterDialog(keyString, holder.getAdapterPosition());
                                    }
                                }
                                // Product year 3 follows the same three-way logic as year 2,
                                // including the deregister dialog on a mismatch.
                                if (productYear == 3) {

                                    if (deviceId.matches(registeredDevice)) {

                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), finishDate);
                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), orderNo_1);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), name);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), api_key);
                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), startTime);
                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), itemSequenceNo_1);
                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), orderSequenceNo);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), phone);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), mail);
                                        controller.prefsEditor.putInt(IntentCategories.keyB(""), lastDeregister);
                                        controller.prefsEditor.putInt(FrameInfo.keyA(""), downloadId);
                                        controller.prefsEditor.apply();

                                        Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                        controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                    } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                        controller.deregisterState = 2;
                                        controller.startDeregistration(record);
                                    } else {

                                        // This text differs from the year 2 text only in which key
                                        // function supplies each separator: keyB before the device
                                        // name and keyA after it.
                                        String keyString = new StringBuilder().insert(0, controller.resources.
                                                getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                                .append(IntentCategories.keyB("")).append(deviceName)
                                                .append(FrameInfo.keyA("")).append(controller.resources.
                                                        getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                        controller.showDeregisterDialog(keyString, holder.getAdapterPosition());
                                    }
                                }
                                // Product year 4 matches years 2 and 3 except on a device
                                // mismatch, where it submits the built text instead of showing a
                                // dialog.
                                if (productYear == 4) {

                                    if (deviceId.matches(registeredDevice)) {

                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), finishDate);
                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), orderNo_1);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), name);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), api_key);
                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), startTime);
                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), itemSequenceNo_1);
                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), orderSequenceNo);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), phone);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), mail);
                                        controller.prefsEditor.putInt(FrameInfo.keyA(""), lastDeregister);
                                        controller.prefsEditor.putInt(IntentCategories.keyB(""), downloadId);
                                        controller.prefsEditor.apply();

                                        Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                        controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                    } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                        controller.deregisterState = 2;
                                        controller.startDeregistration(record);
                                    } else {

                                        String keyString = new StringBuilder().insert(0, controller.resources.
                                                getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                                .append(FrameInfo.keyA("")).append(deviceName)
                                                .append(IntentCategories.keyB("")).append(controller.resources.
                                                        getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                        // Without a network connection, the mismatch branch does
                                        // nothing at all: no dialog, no Toast and no submission.
                                        if (controller.isNetworkAvailable()) {
                                            // submitRecord receives the text the other product
                                            // years show in the deregister dialog. Unlike
                                            // showDeregisterDialog, it gets no row position.
                                            controller.submitRecord(keyString);
                                        }
                                    }
                                }
                            }
                            // Statuses 4 and 5 are tested after status 3 as separate ifs. A status
                            // 3 tap reaches them too, but neither matches, so each acts only for
                            // its own value.
                            if (keyStatus == 4) {

                                Toast.makeText(controller.activity, controller.resources.
                                        getString(R.string.CategaoryAdptorDear_Serial_Key_Disable_Status), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Like statuses 1, 2 and 4, this returns right after the Toast. The
                            // preference writes made before the status tests stay in place.
                            if (keyStatus == 5) {

                                Toast.makeText(controller.activity, controller.resources.
                                        getString(R.string.CategaoryAdptorDear_Serial_Key_Expired_Status), Toast.LENGTH_LONG).show();
                                return;
                            }
                        } else {

                            // Only the built-in screen is accepted; extra displays mean screen casting
                            DisplayManager mDisplayManager =
                                    (DisplayManager) controller.activity.getSystemService(FrameInfo.keyA(""));

                            // getSystemService is given a service name from FrameInfo.keyA, and
                            // the result is cast to DisplayManager. getDisplays with no category
                            // returns every display the system currently reports.
                            Display[] displays = mDisplayManager.getDisplays();
                            // More than one display always leads to the screen-cast dialog,
                            // whatever those displays are.
                            if (displays.length > 1) {

                                controller.showScreenCastDialog();
                            } else if (displays.length == 1) {

                                // With exactly one display, it must be the default display and its
                                // toString must contain a key string from IntentCategories.keyB.
                                // If either test fails, the else branch near the end shows the
                                // screen-cast dialog. An empty display array fails both length
                                // tests, and the tap ends with no message.
                                Display display = displays[0];
                                // Display.toString returns descriptive text, so this test depends
                                // on that text containing the key string. A default display whose
                                // description lacks it is treated like a cast screen.
                                if (display.getDisplayId() == Display.DEFAULT_DISPLAY
                                        && display.toString().contains(IntentCategories.keyB(""))) {

                                    // From here the record goes through the same steps as the path
                                    // without the display test: dates, allowed devices, payment
                                    // data and the keyStatus and productYear decisions.
                                    String apiKey1 = record.getApiKey();
                                    long orderSequenceNo = record.getOrderSequenceNo();
                                    long itemSequenceNo = controller.prefs.getLong(FrameInfo.keyA(""), 0L);
                                    String startDate = record.getStartDate();
                                    String endDate = record.getEndDate();
                                    // The DatabaseHelper is constructed here only after the
                                    // display test has passed.
                                    DatabaseHelper db = new DatabaseHelper(controller.activity);

                                    // Same window as before: with parsed start S, end E and
                                    // current time T, the tap proceeds only when S < T < E. A null
                                    // or empty start date skips the window test entirely, even if
                                    // an end date exists.
                                    if (startDate != null && !startDate.isEmpty()) {

                                        startDate = startDate.replace(IntentCategories.keyB(""), FrameInfo.keyA(""));
                                        endDate = endDate.replace(IntentCategories.keyB(""), FrameInfo.keyA(""));
                                        // The end date again gets the extra IntentCategories.keyB
                                        // text before parsing, while the start date does not.
                                        endDate = new StringBuilder().insert(0, endDate).append(IntentCategories.keyB("")).toString();
                                        Date currentDate = new Date();
                                        SimpleDateFormat formatter = new SimpleDateFormat(FrameInfo.keyA(""), Locale.ENGLISH);
                                        String currentDateStr = formatter.format(currentDate);

                                        Date date1 = formatter.parse(startDate);
                                        Date date2 = formatter.parse(endDate);
                                        // Parsing the formatted current time fails only if the
                                        // pattern cannot read back its own output. In that case
                                        // the inner catch ends the tap.
                                        Date currentDate1 = formatter.parse(currentDateStr);

                                        assert currentDate1 != null;
                                        // The comparisons are strict again, so a current time
                                        // equal to either parsed bound counts as outside the
                                        // window.
                                        if (!(currentDate1.after(date1) && currentDate1.before(date2))) {

                                            controller.showMessageDialog(controller.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                            return;

                                        }

                                    }

                                    // The device-list query uses the same three arguments as the
                                    // path without the display test.
                                    controller.apiKey2 = db.fetchAllowedDevices(orderSequenceNo, apiKey1, itemSequenceNo);

                                    // The empty-result message returns without clearing apiKey2,
                                    // leaving the empty string on the controller.
                                    if (controller.apiKey2.length() == 0) {

                                        controller.showMessageDialog(controller.resources.
                                                getString(R.string.CategaoryAdptorDear_Allowed_Device_Not_Found));
                                        return;
                                    }

                                    String[] productNo = controller.activity.getResources().getStringArray(R.array.AllowedDevices_for);
                                    // Split on the regular expression from IntentCategories.keyB,
                                    // as in the first path of this branch.
                                    String[] deviceNo = controller.apiKey2.split(IntentCategories.keyB(""));
                                    ArrayList<String> productList = new ArrayList<>(Arrays.asList(productNo));
                                    ArrayList<String> deviceList = new ArrayList<>(Arrays.asList(deviceNo));
                                    boolean found = false;
                                    // Stops at the first resource entry that also appears in the
                                    // device list. The order of the resource array changes only
                                    // how soon the loop ends, not the result.
                                    for (String s : productList) {
                                        if (deviceList.contains(s)) {
                                            found = true;
                                            break;
                                        }
                                    }

                                    if (!found) {

                                        // Cleared so that a failed product check leaves no device
                                        // list on the controller.
                                        controller.apiKey2 = null;
                                        controller.showMessageDialog(controller.resources.
                                                getString(R.string.NewRioActivity_product_is_not_allowed));
                                        return;
                                    }

                                    long orderNo_1 = record.getOrderNo();

                                    // The same offset written the other way round: order 7 gives
                                    // the stored text "100007".
                                    String msgString = String.valueOf(orderNo_1 + 100000L);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), msgString);
                                    controller.prefsEditor.apply();

                                    // A stored device identity again takes precedence over the
                                    // secure system setting.
                                    String message = controller.prefs.getString(IntentCategories.keyB(""), null);
                                    String deviceId;
                                    // The stored value is tested in full against the pattern from
                                    // FrameInfo.keyA. A value that matches is treated like a
                                    // missing one.
                                    if (message == null || message.matches(FrameInfo.keyA(""))) {
                                        deviceId = Settings.Secure.getString(controller.activity.
                                                getContentResolver(), IntentCategories.keyB(""));
                                    } else {
                                        deviceId = message;
                                    }
                                    // These getters run only after the allowed-device and product
                                    // checks have passed, so a rejected tap never reads them.
                                    String name = record.getName();
                                    long startTime = record.getStartTime();
                                    long itemSequenceNo_1 = record.getItemSequenceNo();
                                    String api_key = record.getApiKey();
                                    String registeredDevice = record.getRegisteredDevice();
                                    int productYear = record.getProductYear();
                                    int keyStatus = record.getKeyStatus();
                                    int lastDeregister = record.getLastDeregister();
                                    int downloadId = record.getDownloadId();
                                    String phone = record.getPhone();
                                    String mail = record.getMail();
                                    long finishDate = record.getFinishDate();
                                    String deviceName = record.getDeviceName();
                                    int count = record.getCount();
                                    String number = String.valueOf(record.getNumber());
                                    String modeOfPayment = record.getModeOfPayment();
                                    int currencyId = record.getCurrencyId();
                                    String note = record.getNote();
                                    long lastAlertDate = record.getLastAlertDate();
                                    int productGroupId = record.getProductGroupId();
                                    int subType = record.getSubType();
                                    int option = record.getOption();
                                    // Replaces liveSettings with this tap's payments. The earlier
                                    // array is dropped even if the new one is empty.
                                    controller.liveSettings = db.fetchPayments(itemSequenceNo, orderNo_1, finishDate);
                                    int batchNo;
                                    int resultCode;

                                    // Only index 0 supplies the stored payment fields, batchNo and
                                    // resultCode.
                                    if (controller.liveSettings.length != 0) {
                                        String merchantName = controller.liveSettings[0].getMerchantName();
                                        String chequeNo = controller.liveSettings[0].getChequeNo();
                                        String cardHolderName = controller.liveSettings[0].getCardHolderName();
                                        String approvalCode = controller.liveSettings[0].getApprovalCode();
                                        String retrievalReferenceNumber = controller.liveSettings[0].getRetrievalReferenceNumber();
                                        batchNo = controller.liveSettings[0].getBatchNo();
                                        String invoiceNo = controller.liveSettings[0].getInvoiceNo();
                                        String code = controller.liveSettings[0].getCode();
                                        String status = controller.liveSettings[0].getStatus();
                                        // The payment values are written in the same order and
                                        // through the same key calls as in the first path of this
                                        // branch.
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), code);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), status);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), invoiceNo);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), merchantName);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), chequeNo);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), cardHolderName);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), approvalCode);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), retrievalReferenceNumber);
                                        controller.prefsEditor.putInt(FrameInfo.keyA(""), batchNo);
                                        // Each apply commits the puts made since the previous one.
                                        controller.prefsEditor.apply();
                                        String trxnTime = controller.liveSettings[0].getTrxnTime();
                                        String trxnDate = controller.liveSettings[0].getTrxnDate();
                                        String trxnAmount = controller.liveSettings[0].getTrxnAmount();
                                        String cardPanNo = controller.liveSettings[0].getCardPanNo();
                                        int offlineTransactionCount = controller.liveSettings[0].getOfflineTransactionCount();
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), trxnTime);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), trxnDate);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), trxnAmount);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), cardPanNo);
                                        controller.prefsEditor.putInt(IntentCategories.keyB(""), offlineTransactionCount);
                                        controller.prefsEditor.apply();
                                        String appLabel = controller.liveSettings[0].getAppLabel();
                                        String appIdentifier = controller.liveSettings[0].getAppIdentifier();
                                        String portalStatus = controller.liveSettings[0].getPortalStatus();
                                        String imeiNo = controller.liveSettings[0].getImeiNo();
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), appLabel);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), appIdentifier);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), portalStatus);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), imeiNo);
                                        controller.prefsEditor.apply();
                                        // resultCode from the first payment entry passes unchanged
                                        // to saveOutcome.
                                        resultCode = controller.liveSettings[0].getResultCode();
                                        int sessionType = controller.liveSettings[0].getSessionType();
                                        String trxnType = controller.liveSettings[0].getTrxnType();
                                        String accountType = controller.liveSettings[0].getAccountType();
                                        String currencyCode = controller.liveSettings[0].getCurrencyCode();
                                        String cardType = controller.liveSettings[0].getCardType();
                                        controller.prefsEditor.putInt(FrameInfo.keyA(""), sessionType);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), trxnType);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), accountType);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), currencyCode);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), cardType);
                                        controller.prefsEditor.apply();
                                    } else {
                                        // With no payment entry, zeros are passed on and the
                                        // stored payment preferences stay as they were.
                                        batchNo = 0;
                                        resultCode = 0;
                                    }
                                    // Stored for every key status, as in the first path.
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), lastAlertDate);
                                    controller.prefsEditor.putInt(FrameInfo.keyA(""), count);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), number);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), modeOfPayment);
                                    controller.prefsEditor.putInt(IntentCategories.keyB(""), currencyId);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), note);
                                    controller.prefsEditor.apply();

                                    // From here the key status decides the result exactly as in
                                    // the first path.
                                    if (keyStatus == 1) {

                                        Toast.makeText(controller.activity, controller.resources.
                                                getString(R.string.CategaoryAdptor_Serial_Key_Created_Status), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    if (keyStatus == 2) {

                                        Toast.makeText(controller.activity, controller.resources.
                                                getString(R.string.CategaoryAdptor_Serial_Key_Open_Status), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Within status 3, productYear selects one of five branches.
                                    // Any other product year ends the tap with nothing shown.
                                    if (keyStatus == 3) {

                                        // Year 0 skips the device comparison, so deviceId is
                                        // computed but not used on this branch.
                                        if (productYear == 0) {

                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), finishDate);
                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), orderNo_1);
                                            controller.prefsEditor.putString(IntentCategories.keyB(""), name);
                                            controller.prefsEditor.putString(FrameInfo.keyA(""), api_key);
                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), startTime);
                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), itemSequenceNo_1);
                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), orderSequenceNo);
                                            controller.prefsEditor.putString(FrameInfo.keyA(""), phone);
                                            controller.prefsEditor.putString(IntentCategories.keyB(""), mail);
                                            controller.prefsEditor.putInt(FrameInfo.keyA(""), lastDeregister);
                                            controller.prefsEditor.putInt(IntentCategories.keyB(""), downloadId);
                                            // Committed before the Toast and saveOutcome, so the
                                            // values are in the preferences when saveOutcome runs.
                                            controller.prefsEditor.apply();

                                            Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                            // Final step of a year 0 activation after the display
                                            // test.
                                            controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);
                                        }
                                        if (productYear == 1) {

                                            // Whole-string regular-expression match, as above. A
                                            // null deviceId or registeredDevice throws into the
                                            // inner catch.
                                            if (deviceId.matches(registeredDevice)) {

                                                controller.prefsEditor.putLong(FrameInfo.keyA(""), finishDate);
                                                controller.prefsEditor.putLong(IntentCategories.keyB(""), orderNo_1);
                                                controller.prefsEditor.putString(FrameInfo.keyA(""), name);
                                                controller.prefsEditor.putString(IntentCategories.keyB(""), api_key);
                                                controller.prefsEditor.putLong(FrameInfo.keyA(""), startTime);
                                                controller.prefsEditor.putLong(IntentCategories.keyB(""), itemSequenceNo_1);
                                                controller.prefsEditor.putLong(FrameInfo.keyA(""), orderSequenceNo);
                                                controller.prefsEditor.putString(IntentCategories.keyB(""), phone);
                                                controller.prefsEditor.putString(FrameInfo.keyA(""), mail);
                                                controller.prefsEditor.putInt(IntentCategories.keyB(""), lastDeregister);
                                                controller.prefsEditor.putInt(FrameInfo.keyA(""), downloadId);
                                                controller.prefsEditor.apply();

                                                Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                                controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                            } else {

                                                // A year 1 mismatch only informs the user, and none
                                                // of the activation values are stored.
                                                Toast.makeText(controller.activity, controller.resources.
                                                        getString(R.string.CategaoryAdptor_Can_Not_Register_Serial), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                        if (productYear == 2) {

                                            // Year 2 again: a match activates, an empty
                                            // registration goes to startDeregistration, and a
                                            // different device prompts.
                                            if (deviceId.matches(registeredDevice)) {

                                                controller.prefsEditor.putLong(IntentCategories.keyB(""), finishDate);
                                                controller.prefsEditor.putLong(FrameInfo.keyA(""), orderNo_1);
                                                controller.prefsEditor.putString(IntentCategories.keyB(""), name);
                                                controller.prefsEditor.putString(FrameInfo.keyA(""), api_key);
                                                controller.prefsEditor.putLong(IntentCategories.keyB(""), startTime);
                                                controller.prefsEditor.putLong(FrameInfo.keyA(""), itemSequenceNo_1);
                                                controller.prefsEditor.putLong(IntentCategories.keyB(""), orderSequenceNo);
                                                controller.prefsEditor.putString(FrameInfo.keyA(""), phone);
                                                controller.prefsEditor.putString(IntentCategories.keyB(""), mail);
                                                controller.prefsEditor.putInt(FrameInfo.keyA(""), lastDeregister);
                                                controller.prefsEditor.putInt(IntentCategories.keyB(""), downloadId);
                                                controller.prefsEditor.apply();

                                                Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                                controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                            } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                                // deregisterState becomes 2 immediately before
                                                // startDeregistration, as in every
                                                // empty-registration branch of this method.
                                                controller.deregisterState = 2;
                                                controller.startDeregistration(record);
                                            } else {

                                                // The text is assembled from two resource strings
                                                // around the registered device name, separated by
                                                // key strings.
                                                String keyString = new StringBuilder().insert(0, controller.resources.
                                                        getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                                        .append(FrameInfo.keyA("")).append(deviceName)
                                                        .append(IntentCategories.keyB("")).append(controller.resources.
                                                                getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                                // The row index given here is read from the holder
                                                // at this moment, not taken from retryCount.
                                                controller.showDeregisterDialog(keyString, holder.getAdapterPosition());
                                            }
                                        }
                                        // Year 3 has the same three outcomes as year 2.
                                        if (productYear == 3) {

                                            if (deviceId.matches(registeredDevice)) {

                                                controller.prefsEditor.putLong(FrameInfo.keyA(""), finishDate);
                                                controller.prefsEditor.putLong(IntentCategories.keyB(""), orderNo_1);
                                                controller.prefsEditor.putString(FrameInfo.keyA(""), name);
                                                controller.prefsEditor.putString(IntentCategories.keyB(""), api_key);
                                                controller.prefsEditor.putLong(FrameInfo.keyA(""), startTime);
                                                controller.prefsEditor.putLong(IntentCategories.keyB(""), itemSequenceNo_1);
                                                controller.prefsEditor.putLong(FrameInfo.keyA(""), orderSequenceNo);
                                                controller.prefsEditor.putString(IntentCategories.keyB(""), phone);
                                                controller.prefsEditor.putString(FrameInfo.keyA(""), mail);
                                                controller.prefsEditor.putInt(IntentCategories.keyB(""), lastDeregister);
                                                controller.prefsEditor.putInt(FrameInfo.keyA(""), downloadId);
                                                controller.prefsEditor.apply();

                                                Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                                controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                            } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                                controller.deregisterState = 2;
                                                controller.startDeregistration(record);
                                            } else {

                                                // keyB comes before the device name and keyA after
                                                // it in this text.
                                                String keyString = new StringBuilder().insert(0, controller.resources.
                                                        getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                                        .append(IntentCategories.keyB("")).append(deviceName)
                                                        .append(FrameInfo.keyA("")).append(controller.resources.
                                                                getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                                controller.showDeregisterDialog(keyString, holder.getAdapterPosition());
                                            }
                                        }
                                        // Year 4 replaces the dialog with a network submission
                                        // when the device does not match.
                                        if (productYear == 4) {

                                            if (deviceId.matches(registeredDevice)) {

                                                controller.prefsEditor.putLong(IntentCategories.keyB(""), finishDate);
                                                controller.prefsEditor.putLong(FrameInfo.keyA(""), orderNo_1);
                                                controller.prefsEditor.putString(IntentCategories.keyB(""), name);
                                                controller.prefsEditor.putString(FrameInfo.keyA(""), api_key);
                                                controller.prefsEditor.putLong(IntentCategories.keyB(""), startTime);
                                                controller.prefsEditor.putLong(FrameInfo.keyA(""), itemSequenceNo_1);
                                                controller.prefsEditor.putLong(IntentCategories.keyB(""), orderSequenceNo);
                                                controller.prefsEditor.putString(FrameInfo.keyA(""), phone);
                                                controller.prefsEditor.putString(IntentCategories.keyB(""), mail);
                                                controller.prefsEditor.putInt(FrameInfo.keyA(""), lastDeregister);
                                                controller.prefsEditor.putInt(IntentCategories.keyB(""), downloadId);
                                                controller.prefsEditor.apply();

                                                Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                                controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                            } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                                controller.deregisterState = 2;
                                                controller.startDeregistration(record);
                                            } else {

                                                // This method never displays this text itself; it
                                                // only passes it to submitRecord.
                                                String keyString = new StringBuilder().insert(0, controller.resources.
                                                        getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                                        .append(FrameInfo.keyA("")).append(deviceName)
                                                        .append(IntentCategories.keyB("")).append(controller.resources.
                                                                getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                                // Offline, this mismatch branch ends silently.
                                                if (controller.isNetworkAvailable()) {
                                                    controller.submitRecord(keyString);
                                                }
                                            }
                                        }
                                    }
                                    // The disabled-key Toast, like the expiry Toast, appears only
                                    // after the preference writes above.
                                    if (keyStatus == 4) {

                                        Toast.makeText(controller.activity, controller.resources.
                                                getString(R.string.CategaoryAdptorDear_Serial_Key_Disable_Status), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Status 5 ends with the expired-key Toast.
                                    if (keyStatus == 5) {

                                        Toast.makeText(controller.activity, controller.resources.
                                                getString(R.string.CategaoryAdptorDear_Serial_Key_Expired_Status), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                } else {
                                    // A single display that is not the default one, or whose
                                    // description lacks the key string, is handled like an extra
                                    // cast display.
                                    controller.showScreenCastDialog();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the API 30+ licence flow is printed here and the user
                        // sees nothing, so a failed parse or lookup looks like an ignored tap.
                        e.printStackTrace();
                    }
                }
            } else if (controller.canProceed()) {
                // The path for SDK levels below R, reached when canProceed returns true, with no
                // storage check. Its steps match the newer path, but keyA and keyB trade places in
                // most lookups, so the preference keys, patterns and separators here can differ
                // from those above.
                try {
                    // Same row bookkeeping as the newer path: retryCount gets the position before
                    // the item is read.
                    controller.retryCount = holder.getAdapterPosition();
                    MediaRecord record = controller.items.get(holder.getAdapterPosition());
                    // A nonzero value skips the display test; zero sends the record through it in
                    // the else branch.
                    if (record.getSkipDisplayCheck() != 0) {

                        String apiKey1 = record.getApiKey();
                        long orderSequenceNo = record.getOrderSequenceNo();
                        // Here the stored sequence number is read with the key from
                        // IntentCategories.keyB, with 0L when it is absent.
                        long itemSequenceNo = controller.prefs.getLong(IntentCategories.keyB(""), 0L);
                        String startDate = record.getStartDate();
                        String endDate = record.getEndDate();
                        // One new helper per tap, used for the two queries below.
                        DatabaseHelper db = new DatabaseHelper(controller.activity);

                        // The product is only usable inside its validity period
                        if (startDate != null && !startDate.isEmpty()) {

                            // The replacement runs the opposite way from the newer path:
                            // occurrences of the FrameInfo.keyA string become the
                            // IntentCategories.keyB string.
                            startDate = startDate.replace(FrameInfo.keyA(""), IntentCategories.keyB(""));
                            endDate = endDate.replace(FrameInfo.keyA(""), IntentCategories.keyB(""));
                            // In this path the text appended to the end date comes from
                            // FrameInfo.keyA.
                            endDate = new StringBuilder().insert(0, endDate).append(FrameInfo.keyA("")).toString();
                            Date currentDate = new Date();
                            // The date pattern in this path comes from IntentCategories.keyB,
                            // still with Locale.ENGLISH.
                            SimpleDateFormat formatter = new SimpleDateFormat(IntentCategories.keyB(""), Locale.ENGLISH);
                            // The current time makes a round trip through the formatter so it has
                            // the same precision as the stored dates.
                            String currentDateStr = formatter.format(currentDate);

                            // Parse failures, or a null end date reaching replace above, end the
                            // tap through the inner catch.
                            Date date1 = formatter.parse(startDate);
                            Date date2 = formatter.parse(endDate);
                            Date currentDate1 = formatter.parse(currentDateStr);

                            // Has no effect unless assertions are enabled.
                            assert currentDate1 != null;
                            // The current time must lie strictly after the start and strictly
                            // before the end.
                            if (!(currentDate1.after(date1) && currentDate1.before(date2))) {

                                controller.showMessageDialog(controller.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                return;

                            }

                        }

                        // apiKey2 is set from the query, as in the newer path.
                        controller.apiKey2 = db.fetchAllowedDevices(orderSequenceNo, apiKey1, itemSequenceNo);

                        // An empty device list shows the dialog and returns, leaving apiKey2
                        // empty.
                        if (controller.apiKey2.length() == 0) {

                            controller.showMessageDialog(controller.resources.
                                    getString(R.string.CategaoryAdptorDear_Allowed_Device_Not_Found));
                            return;
                        }

                        // At least one of the allowed devices must be listed for this app
                        String[] productNo = controller.activity.getResources().getStringArray(R.array.AllowedDevices_for);
                        // Split on the regular expression from FrameInfo.keyA in this path.
                        String[] deviceNo = controller.apiKey2.split(FrameInfo.keyA(""));
                        ArrayList<String> productList = new ArrayList<>(Arrays.asList(productNo));
                        ArrayList<String> deviceList = new ArrayList<>(Arrays.asList(deviceNo));
                        boolean found = false;
                        // One shared entry is enough. With resource entries P and Q and devices X
                        // and Q, Q matches and the loop ends.
                        for (String s : productList) {
                            if (deviceList.contains(s)) {
                                found = true;
                                break;
                            }
                        }

                        if (!found) {

                            // Cleared before the not-allowed dialog.
                            controller.apiKey2 = null;
                            controller.showMessageDialog(controller.resources.
                                    getString(R.string.NewRioActivity_product_is_not_allowed));
                            return;
                        }

                        long orderNo_1 = record.getOrderNo();

                        // Order number plus 100000 as text, stored under the key from
                        // IntentCategories.keyB.
                        String msgString = String.valueOf(100000L + orderNo_1);
                        controller.prefsEditor.putString(IntentCategories.keyB(""), msgString);
                        controller.prefsEditor.apply();

                        // In this path the stored device identity is read with the FrameInfo.keyA
                        // key.
                        String message = controller.prefs.getString(FrameInfo.keyA(""), null);
                        String deviceId;
                        // A null stored value, or one that fully matches the pattern from
                        // IntentCategories.keyB, falls back to the secure setting.
                        if (message == null || message.matches(IntentCategories.keyB(""))) {
                            // Returns null when the setting does not exist, which later makes
                            // deviceId.matches throw for product years 1 to 4.
                            deviceId = Settings.Secure.getString(controller.activity.getContentResolver(), FrameInfo.keyA(""));
                        } else {
                            deviceId = message;
                        }
                        // The record snapshot is read once for all branches below.
                        String name = record.getName();
                        long startTime = record.getStartTime();
                        long itemSequenceNo_1 = record.getItemSequenceNo();
                        String api_key = record.getApiKey();
                        String registeredDevice = record.getRegisteredDevice();
                        int productYear = record.getProductYear();
                        int keyStatus = record.getKeyStatus();
                        int lastDeregister = record.getLastDeregister();
                        int downloadId = record.getDownloadId();
                        String phone = record.getPhone();
                        String mail = record.getMail();
                        long finishDate = record.getFinishDate();
                        String deviceName = record.getDeviceName();
                        int count = record.getCount();
                        String number = String.valueOf(record.getNumber());
                        String modeOfPayment = record.getModeOfPayment();
                        int currencyId = record.getCurrencyId();
                        String note = record.getNote();
                        long lastAlertDate = record.getLastAlertDate();
                        int productGroupId = record.getProductGroupId();
                        int subType = record.getSubType();
                        int option = record.getOption();
                        // This tap's payments are stored on the controller as liveSettings.
                        controller.liveSettings = db.fetchPayments(itemSequenceNo, orderNo_1, finishDate);
                        int batchNo;
                        int resultCode;

                        // Only the first payment entry is used.
                        if (controller.liveSettings.length != 0) {
                            String merchantName = controller.liveSettings[0].getMerchantName();
                            String chequeNo = controller.liveSettings[0].getChequeNo();
                            String cardHolderName = controller.liveSettings[0].getCardHolderName();
                            String approvalCode = controller.liveSettings[0].getApprovalCode();
                            String retrievalReferenceNumber = controller.liveSettings[0].getRetrievalReferenceNumber();
                            batchNo = controller.liveSettings[0].getBatchNo();
                            String invoiceNo = controller.liveSettings[0].getInvoiceNo();
                            String code = controller.liveSettings[0].getCode();
                            String status = controller.liveSettings[0].getStatus();
                            // Same fields as the newer path, but with the two key functions
                            // swapped for each put.
                            controller.prefsEditor.putString(IntentCategories.keyB(""), code);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), status);
                            controller.prefsEditor.putString(IntentCategories.keyB(""), invoiceNo);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), merchantName);
                            controller.prefsEditor.putString(IntentCategories.keyB(""), chequeNo);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), cardHolderName);
                            controller.prefsEditor.putString(IntentCategories.keyB(""), approvalCode);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), retrievalReferenceNumber);
                            controller.prefsEditor.putInt(IntentCategories.keyB(""), batchNo);
                            // Commits the first payment group.
                            controller.prefsEditor.apply();
                            String trxnTime = controller.liveSettings[0].getTrxnTime();
                            String trxnDate = controller.liveSettings[0].getTrxnDate();
                            String trxnAmount = controller.liveSettings[0].getTrxnAmount();
                            String cardPanNo = controller.liveSettings[0].getCardPanNo();
                            int offlineTransactionCount = controller.liveSettings[0].getOfflineTransactionCount();
                            controller.prefsEditor.putString(FrameInfo.keyA(""), trxnTime);
                            controller.prefsEditor.putString(IntentCategories.keyB(""), trxnDate);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), trxnAmount);
                            controller.prefsEditor.putString(IntentCategories.keyB(""), cardPanNo);
                            controller.prefsEditor.putInt(FrameInfo.keyA(""), offlineTransactionCount);
                            controller.prefsEditor.apply();
                            String appLabel = controller.liveSettings[0].getAppLabel();
                            String appIdentifier = controller.liveSettings[0].getAppIdentifier();
                            String portalStatus = controller.liveSettings[0].getPortalStatus();
                            String imeiNo = controller.liveSettings[0].getImeiNo();
                            controller.prefsEditor.putString(IntentCategories.keyB(""), appLabel);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), appIdentifier);
                            controller.prefsEditor.putString(IntentCategories.keyB(""), portalStatus);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), imeiNo);
                            controller.prefsEditor.apply();
                            // resultCode from the first entry.
                            resultCode = controller.liveSettings[0].getResultCode();
                            int sessionType = controller.liveSettings[0].getSessionType();
                            String trxnType = controller.liveSettings[0].getTrxnType();
                            String accountType = controller.liveSettings[0].getAccountType();
                            String currencyCode = controller.liveSettings[0].getCurrencyCode();
                            String cardType = controller.liveSettings[0].getCardType();
                            controller.prefsEditor.putInt(IntentCategories.keyB(""), sessionType);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), trxnType);
                            controller.prefsEditor.putString(IntentCategories.keyB(""), accountType);
                            controller.prefsEditor.putString(FrameInfo.keyA(""), currencyCode);
                            controller.prefsEditor.putString(IntentCategories.keyB(""), cardType);
                            controller.prefsEditor.apply();
                        } else {
                            // Zeros are used when there are no payments.
                            batchNo = 0;
                            resultCode = 0;
                        }
                        // Written for every key status.
                        controller.prefsEditor.putLong(FrameInfo.keyA(""), lastAlertDate);
                        controller.prefsEditor.putInt(IntentCategories.keyB(""), count);
                        controller.prefsEditor.putString(FrameInfo.keyA(""), number);
                        controller.prefsEditor.putString(IntentCategories.keyB(""), modeOfPayment);
                        controller.prefsEditor.putInt(FrameInfo.keyA(""), currencyId);
                        controller.prefsEditor.putString(IntentCategories.keyB(""), note);
                        // Committed before any status decision.
                        controller.prefsEditor.apply();

                        // A created key only gets a Toast and ends the tap.
                        if (keyStatus == 1) {

                            Toast.makeText(controller.activity, controller.resources.
                                    getString(R.string.CategaoryAdptor_Serial_Key_Created_Status), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // An open key only gets a Toast and ends the tap.
                        if (keyStatus == 2) {

                            Toast.makeText(controller.activity, controller.resources.
                                    getString(R.string.CategaoryAdptor_Serial_Key_Open_Status), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Activation happens only for status 3.
                        if (keyStatus == 3) {

                            // Year 0 activates without any device comparison.
                            if (productYear == 0) {

                                controller.prefsEditor.putLong(FrameInfo.keyA(""), finishDate);
                                controller.prefsEditor.putLong(IntentCategories.keyB(""), orderNo_1);
                                controller.prefsEditor.putString(FrameInfo.keyA(""), name);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), api_key);
                                controller.prefsEditor.putLong(FrameInfo.keyA(""), startTime);
                                controller.prefsEditor.putLong(IntentCategories.keyB(""), itemSequenceNo_1);
                                controller.prefsEditor.putLong(FrameInfo.keyA(""), orderSequenceNo);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), phone);
                                controller.prefsEditor.putString(FrameInfo.keyA(""), mail);
                                controller.prefsEditor.putInt(IntentCategories.keyB(""), lastDeregister);
                                controller.prefsEditor.putInt(FrameInfo.keyA(""), downloadId);
                                // Applied before the Toast and saveOutcome.
                                controller.prefsEditor.apply();

                                Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                // Completes a year 0 activation on older SDK levels.
                                controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);
                            }
                            // Year 1 requires a device match.
                            if (productYear == 1) {

                                // registeredDevice is a pattern here, and deviceId must match all
                                // of it.
                                if (deviceId.matches(registeredDevice)) {

                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), finishDate);
                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), orderNo_1);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), name);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), api_key);
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), startTime);
                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), itemSequenceNo_1);
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), orderSequenceNo);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), phone);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), mail);
                                    controller.prefsEditor.putInt(FrameInfo.keyA(""), lastDeregister);
                                    controller.prefsEditor.putInt(IntentCategories.keyB(""), downloadId);
                                    controller.prefsEditor.apply();

                                    Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                    controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                } else {

                                    // Year 1 has no registration path, so a mismatch ends with
                                    // this Toast.
                                    Toast.makeText(controller.activity, controller.resources.
                                            getString(R.string.CategaoryAdptor_Can_Not_Register_Serial), Toast.LENGTH_LONG).show();
                                }
                            }
                            // Year 2: activate, deregister or prompt, depending on the device.
                            if (productYear == 2) {

                                if (deviceId.matches(registeredDevice)) {

                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), finishDate);
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), orderNo_1);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), name);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), api_key);
                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), startTime);
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), itemSequenceNo_1);
                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), orderSequenceNo);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), phone);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), mail);
                                    controller.prefsEditor.putInt(IntentCategories.keyB(""), lastDeregister);
                                    controller.prefsEditor.putInt(FrameInfo.keyA(""), downloadId);
                                    controller.prefsEditor.apply();

                                    Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                    controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                    // deregisterState is set to 2 before startDeregistration.
                                    controller.deregisterState = 2;
                                    controller.startDeregistration(record);
                                } else {

                                    // keyB comes before the device name and keyA after it.
                                    String keyString = new StringBuilder().insert(0, controller.resources.
                                            getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                            .append(IntentCategories.keyB("")).append(deviceName)
                                            .append(FrameInfo.keyA("")).append(controller.resources.
                                                    getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                    // The row position goes with the dialog text.
                                    controller.showDeregisterDialog(keyString, holder.getAdapterPosition());
                                }
                            }
                            // Year 3 repeats the year 2 logic.
                            if (productYear == 3) {

                                if (deviceId.matches(registeredDevice)) {

                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), finishDate);
                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), orderNo_1);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), name);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), api_key);
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), startTime);
                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), itemSequenceNo_1);
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), orderSequenceNo);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), phone);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), mail);
                                    controller.prefsEditor.putInt(FrameInfo.keyA(""), lastDeregister);
                                    controller.prefsEditor.putInt(IntentCategories.keyB(""), downloadId);
                                    controller.prefsEditor.apply();

                                    Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                    controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                    // Empty registration: state 2, then startDeregistration with
                                    // the record.
                                    controller.deregisterState = 2;
                                    controller.startDeregistration(record);
                                } else {

                                    // keyA comes before the device name and keyB after it.
                                    String keyString = new StringBuilder().insert(0, controller.resources.
                                            getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                            .append(FrameInfo.keyA("")).append(deviceName)
                                            .append(IntentCategories.keyB("")).append(controller.resources.
                                                    getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                    // The prompt names the device currently registered.
                                    controller.showDeregisterDialog(keyString, holder.getAdapterPosition());
                                }
                            }
                            // Year 4 submits instead of prompting on a mismatch.
                            if (productYear == 4) {

                                if (deviceId.matches(registeredDevice)) {

                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), finishDate);
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), orderNo_1);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), name);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), api_key);
                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), startTime);
                                    controller.prefsEditor.putLong(IntentCategories.keyB(""), itemSequenceNo_1);
                                    controller.prefsEditor.putLong(FrameInfo.keyA(""), orderSequenceNo);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), phone);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), mail);
                                    controller.prefsEditor.putInt(IntentCategories.keyB(""), lastDeregister);
                                    controller.prefsEditor.putInt(FrameInfo.keyA(""), downloadId);
                                    controller.prefsEditor.apply();

                                    Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                    controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                    controller.deregisterState = 2;
                                    controller.startDeregistration(record);
                                } else {

                                    String keyString = new StringBuilder().insert(0, controller.resources.
                                            getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                            .append(IntentCategories.keyB("")).append(deviceName)
                                            .append(FrameInfo.keyA("")).append(controller.resources.
                                                    getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                    // Submission happens only with a network connection; otherwise
                                    // nothing is shown.
                                    if (controller.isNetworkAvailable()) {
                                        controller.submitRecord(keyString);
                                    }
                                }
                            }
                        }
                        // Disabled key: Toast, then return.
                        if (keyStatus == 4) {

                            Toast.makeText(controller.activity, controller.resources.
                                    getString(R.string.CategaoryAdptorDear_Serial_Key_Disable_Status), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Expired key: Toast, then return.
                        if (keyStatus == 5) {

                            Toast.makeText(controller.activity, controller.resources.
                                    getString(R.string.CategaoryAdptorDear_Serial_Key_Expired_Status), Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {

                        // Only the built-in screen is accepted; extra displays mean screen casting
                        DisplayManager mDisplayManager =
                                (DisplayManager) controller.activity.getSystemService(IntentCategories.keyB(""));

                        // The service name in this path comes from IntentCategories.keyB.
                        Display[] displays = mDisplayManager.getDisplays();
                        // Two or more displays always give the screen-cast dialog.
                        if (displays.length > 1) {

                            controller.showScreenCastDialog();
                        } else if (displays.length == 1) {

                            // A single display must be the default one and its description must
                            // contain the FrameInfo.keyA string.
                            Display display = displays[0];
                            if (display.getDisplayId() == Display.DEFAULT_DISPLAY
                                    && display.toString().contains(FrameInfo.keyA(""))) {

                                // The record then takes the same licence steps as the path without
                                // the display test.
                                String apiKey1 = record.getApiKey();
                                long orderSequenceNo = record.getOrderSequenceNo();
                                // The stored sequence number uses the IntentCategories.keyB key,
                                // defaulting to 0L.
                                long itemSequenceNo = controller.prefs.getLong(IntentCategories.keyB(""), 0L);
                                String startDate = record.getStartDate();
                                String endDate = record.getEndDate();
                                DatabaseHelper db = new DatabaseHelper(controller.activity);

                                // The window test is skipped when the start date is null or empty.
                                if (startDate != null && !startDate.isEmpty()) {

                                    startDate = startDate.replace(FrameInfo.keyA(""), IntentCategories.keyB(""));
                                    endDate = endDate.replace(FrameInfo.keyA(""), IntentCategories.keyB(""));
                                    // The end date gets the FrameInfo.keyA suffix before parsing.
                                    endDate = new StringBuilder().insert(0, endDate).append(FrameInfo.keyA("")).toString();
                                    Date currentDate = new Date();
                                    SimpleDateFormat formatter = new SimpleDateFormat(IntentCategories.keyB(""), Locale.ENGLISH);
                                    String currentDateStr = formatter.format(currentDate);

                                    Date date1 = formatter.parse(startDate);
                                    Date date2 = formatter.parse(endDate);
                                    Date currentDate1 = formatter.parse(currentDateStr);

                                    assert currentDate1 != null;
                                    // Equality with either bound counts as outside the window.
                                    if (!(currentDate1.after(date1) && currentDate1.before(date2))) {

                                        controller.showMessageDialog(controller.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                                        return;

                                    }

                                }

                                // Same allowed-device query as the other older-SDK path.
                                controller.apiKey2 = db.fetchAllowedDevices(orderSequenceNo, apiKey1, itemSequenceNo);

                                // An empty result returns with apiKey2 left empty.
                                if (controller.apiKey2.length() == 0) {

                                    controller.showMessageDialog(controller.resources.
                                            getString(R.string.CategaoryAdptorDear_Allowed_Device_Not_Found));
                                    return;
                                }

                                String[] productNo = controller.activity.getResources().getStringArray(R.array.AllowedDevices_for);
                                // Split with the FrameInfo.keyA pattern.
                                String[] deviceNo = controller.apiKey2.split(FrameInfo.keyA(""));
                                ArrayList<String> productList = new ArrayList<>(Arrays.asList(productNo));
                                ArrayList<String> deviceList = new ArrayList<>(Arrays.asList(deviceNo));
                                boolean found = false;
                                for (String s : productList) {
                                    if (deviceList.contains(s)) {
                                        found = true;
                                        break;
                                    }
                                }

                                // No shared entry: apiKey2 is cleared and the dialog is shown.
                                if (!found) {

                                    controller.apiKey2 = null;
                                    controller.showMessageDialog(controller.resources.
                                            getString(R.string.NewRioActivity_product_is_not_allowed));
                                    return;
                                }

                                long orderNo_1 = record.getOrderNo();

                                // Order 1 would be stored as "100001".
                                String msgString = String.valueOf(100000L + orderNo_1);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), msgString);
                                controller.prefsEditor.apply();

                                // The stored identity is read with the FrameInfo.keyA key.
                                String message = controller.prefs.getString(FrameInfo.keyA(""), null);
                                String deviceId;
                                // Null or pattern-matching stored values fall back to the secure
                                // setting.
                                if (message == null || message.matches(IntentCategories.keyB(""))) {
                                    deviceId = Settings.Secure.getString(controller.activity.getContentResolver(), FrameInfo.keyA(""));
                                } else {
                                    deviceId = message;
                                }
                                String name = record.getName();
                                long startTime = record.getStartTime();
                                long itemSequenceNo_1 = record.getItemSequenceNo();
                                String api_key = record.getApiKey();
                                String registeredDevice = record.getRegisteredDevice();
                                int productYear = record.getProductYear();
                                int keyStatus = record.getKeyStatus();
                                int lastDeregister = record.getLastDeregister();
                                int downloadId = record.getDownloadId();
                                String phone = record.getPhone();
                                String mail = record.getMail();
                                long finishDate = record.getFinishDate();
                                String deviceName = record.getDeviceName();
                                int count = record.getCount();
                                String number = String.valueOf(record.getNumber());
                                String modeOfPayment = record.getModeOfPayment();
                                int currencyId = record.getCurrencyId();
                                String note = record.getNote();
                                long lastAlertDate = record.getLastAlertDate();
                                int productGroupId = record.getProductGroupId();
                                int subType = record.getSubType();
                                int option = record.getOption();
                                // liveSettings is replaced for this tap.
                                controller.liveSettings = db.fetchPayments(itemSequenceNo, orderNo_1, finishDate);
                                int batchNo;
                                int resultCode;

                                // Only index 0 is read.
                                if (controller.liveSettings.length != 0) {
                                    String merchantName = controller.liveSettings[0].getMerchantName();
                                    String chequeNo = controller.liveSettings[0].getChequeNo();
                                    String cardHolderName = controller.liveSettings[0].getCardHolderName();
                                    String approvalCode = controller.liveSettings[0].getApprovalCode();
                                    String retrievalReferenceNumber = controller.liveSettings[0].getRetrievalReferenceNumber();
                                    batchNo = controller.liveSettings[0].getBatchNo();
                                    String invoiceNo = controller.liveSettings[0].getInvoiceNo();
                                    String code = controller.liveSettings[0].getCode();
                                    String status = controller.liveSettings[0].getStatus();
                                    // The puts use the swapped key functions of the older path.
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), code);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), status);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), invoiceNo);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), merchantName);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), chequeNo);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), cardHolderName);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), approvalCode);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), retrievalReferenceNumber);
                                    controller.prefsEditor.putInt(IntentCategories.keyB(""), batchNo);
                                    controller.prefsEditor.apply();
                                    String trxnTime = controller.liveSettings[0].getTrxnTime();
                                    String trxnDate = controller.liveSettings[0].getTrxnDate();
                                    String trxnAmount = controller.liveSettings[0].getTrxnAmount();
                                    String cardPanNo = controller.liveSettings[0].getCardPanNo();
                                    int offlineTransactionCount = controller.liveSettings[0].getOfflineTransactionCount();
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), trxnTime);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), trxnDate);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), trxnAmount);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), cardPanNo);
                                    controller.prefsEditor.putInt(FrameInfo.keyA(""), offlineTransactionCount);
                                    controller.prefsEditor.apply();
                                    String appLabel = controller.liveSettings[0].getAppLabel();
                                    String appIdentifier = controller.liveSettings[0].getAppIdentifier();
                                    String portalStatus = controller.liveSettings[0].getPortalStatus();
                                    String imeiNo = controller.liveSettings[0].getImeiNo();
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), appLabel);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), appIdentifier);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), portalStatus);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), imeiNo);
                                    controller.prefsEditor.apply();
                                    resultCode = controller.liveSettings[0].getResultCode();
                                    int sessionType = controller.liveSettings[0].getSessionType();
                                    String trxnType = controller.liveSettings[0].getTrxnType();
                                    String accountType = controller.liveSettings[0].getAccountType();
                                    String currencyCode = controller.liveSettings[0].getCurrencyCode();
                                    String cardType = controller.liveSettings[0].getCardType();
                                    controller.prefsEditor.putInt(IntentCategories.keyB(""), sessionType);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), trxnType);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), accountType);
                                    controller.prefsEditor.putString(FrameInfo.keyA(""), currencyCode);
                                    controller.prefsEditor.putString(IntentCategories.keyB(""), cardType);
                                    controller.prefsEditor.apply();
                                } else {
                                    // No payments: zeros are used and the old payment preferences
                                    // are kept.
                                    batchNo = 0;
                                    resultCode = 0;
                                }
                                // Stored regardless of key status.
                                controller.prefsEditor.putLong(FrameInfo.keyA(""), lastAlertDate);
                                controller.prefsEditor.putInt(IntentCategories.keyB(""), count);
                                controller.prefsEditor.putString(FrameInfo.keyA(""), number);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), modeOfPayment);
                                controller.prefsEditor.putInt(FrameInfo.keyA(""), currencyId);
                                controller.prefsEditor.putString(IntentCategories.keyB(""), note);
                                controller.prefsEditor.apply();

                                // Status 1 ends with a Toast.
                                if (keyStatus == 1) {

                                    Toast.makeText(controller.activity, controller.resources.
                                            getString(R.string.CategaoryAdptor_Serial_Key_Created_Status), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                if (keyStatus == 2) {

                                    Toast.makeText(controller.activity, controller.resources.
                                            getString(R.string.CategaoryAdptor_Serial_Key_Open_Status), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Only status 3 continues to activation.
                                if (keyStatus == 3) {

                                    // Year 0 ignores deviceId.
                                    if (productYear == 0) {

                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), finishDate);
                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), orderNo_1);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), name);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), api_key);
                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), startTime);
                                        controller.prefsEditor.putLong(IntentCategories.keyB(""), itemSequenceNo_1);
                                        controller.prefsEditor.putLong(FrameInfo.keyA(""), orderSequenceNo);
                                        controller.prefsEditor.putString(IntentCategories.keyB(""), phone);
                                        controller.prefsEditor.putString(FrameInfo.keyA(""), mail);
                                        controller.prefsEditor.putInt(IntentCategories.keyB(""), lastDeregister);
                                        controller.prefsEditor.putInt(FrameInfo.keyA(""), downloadId);
                                        controller.prefsEditor.apply();

                                        Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                        controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);
                                    }
                                    // Year 1 needs an exact pattern match.
                                    if (productYear == 1) {

                                        // A null registeredDevice throws here into the inner
                                        // catch.
                                        if (deviceId.matches(registeredDevice)) {

                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), finishDate);
                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), orderNo_1);
                                            controller.prefsEditor.putString(IntentCategories.keyB(""), name);
                                            controller.prefsEditor.putString(FrameInfo.keyA(""), api_key);
                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), startTime);
                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), itemSequenceNo_1);
                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), orderSequenceNo);
                                            controller.prefsEditor.putString(FrameInfo.keyA(""), phone);
                                            controller.prefsEditor.putString(IntentCategories.keyB(""), mail);
                                            controller.prefsEditor.putInt(FrameInfo.keyA(""), lastDeregister);
                                            controller.prefsEditor.putInt(IntentCategories.keyB(""), downloadId);
                                            controller.prefsEditor.apply();

                                            Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                            controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                        } else {

                                            // Mismatch: Toast only.
                                            Toast.makeText(controller.activity, controller.resources.
                                                    getString(R.string.CategaoryAdptor_Can_Not_Register_Serial), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    // Year 2 has three outcomes.
                                    if (productYear == 2) {

                                        if (deviceId.matches(registeredDevice)) {

                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), finishDate);
                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), orderNo_1);
                                            controller.prefsEditor.putString(FrameInfo.keyA(""), name);
                                            controller.prefsEditor.putString(IntentCategories.keyB(""), api_key);
                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), startTime);
                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), itemSequenceNo_1);
                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), orderSequenceNo);
                                            controller.prefsEditor.putString(IntentCategories.keyB(""), phone);
                                            controller.prefsEditor.putString(FrameInfo.keyA(""), mail);
                                            controller.prefsEditor.putInt(IntentCategories.keyB(""), lastDeregister);
                                            controller.prefsEditor.putInt(FrameInfo.keyA(""), downloadId);
                                            controller.prefsEditor.apply();

                                            Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                            controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                        } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                            // State 2 is set before deregistration starts.
                                            controller.deregisterState = 2;
                                            controller.startDeregistration(record);
                                        } else {

                                            // keyB comes before the name and keyA after it.
                                            String keyString = new StringBuilder().insert(0, controller.resources.
                                                    getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                                    .append(IntentCategories.keyB("")).append(deviceName)
                                                    .append(FrameInfo.keyA("")).append(controller.resources.
                                                            getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                            controller.showDeregisterDialog(keyString, holder.getAdapterPosition());
                                        }
                                    }
                                    // Year 3 mirrors year 2.
                                    if (productYear == 3) {

                                        if (deviceId.matches(registeredDevice)) {

                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), finishDate);
                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), orderNo_1);
                                            controller.prefsEditor.putString(IntentCategories.keyB(""), name);
                                            controller.prefsEditor.putString(FrameInfo.keyA(""), api_key);
                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), startTime);
                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), itemSequenceNo_1);
                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), orderSequenceNo);
                                            controller.prefsEditor.putString(FrameInfo.keyA(""), phone);
                                            controller.prefsEditor.putString(IntentCategories.keyB(""), mail);
                                            controller.prefsEditor.putInt(FrameInfo.keyA(""), lastDeregister);
                                            controller.prefsEditor.putInt(IntentCategories.keyB(""), downloadId);
                                            controller.prefsEditor.apply();

                                            Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                            controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                        } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                            controller.deregisterState = 2;
                                            controller.startDeregistration(record);
                                        } else {

                                            // keyA comes before the name and keyB after it.
                                            String keyString = new StringBuilder().insert(0, controller.resources.
                                                    getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                                    .append(FrameInfo.keyA("")).append(deviceName)
                                                    .append(IntentCategories.keyB("")).append(controller.resources.
                                                            getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                            controller.showDeregisterDialog(keyString, holder.getAdapterPosition());
                                        }
                                    }
                                    // Year 4 submits on a mismatch.
                                    if (productYear == 4) {

                                        if (deviceId.matches(registeredDevice)) {

                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), finishDate);
                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), orderNo_1);
                                            controller.prefsEditor.putString(FrameInfo.keyA(""), name);
                                            controller.prefsEditor.putString(IntentCategories.keyB(""), api_key);
                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), startTime);
                                            controller.prefsEditor.putLong(IntentCategories.keyB(""), itemSequenceNo_1);
                                            controller.prefsEditor.putLong(FrameInfo.keyA(""), orderSequenceNo);
                                            controller.prefsEditor.putString(IntentCategories.keyB(""), phone);
                                            controller.prefsEditor.putString(FrameInfo.keyA(""), mail);
                                            controller.prefsEditor.putInt(IntentCategories.keyB(""), lastDeregister);
                                            controller.prefsEditor.putInt(FrameInfo.keyA(""), downloadId);
                                            controller.prefsEditor.apply();

                                            Toast.makeText(controller.activity, name, Toast.LENGTH_LONG).show();

                                            controller.saveOutcome(batchNo, productGroupId, resultCode, subType, option);

                                        } else if (registeredDevice.isEmpty() || registeredDevice.matches("")) {
                                            controller.deregisterState = 2;
                                            controller.startDeregistration(record);
                                        } else {

                                            // The text is built only for submitRecord.
                                            String keyString = new StringBuilder().insert(0, controller.resources.
                                                    getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device))
                                                    .append(IntentCategories.keyB("")).append(deviceName)
                                                    .append(FrameInfo.keyA("")).append(controller.resources.
                                                            getString(R.string.CategaoryAdptorDear_Register_Current)).toString();

                                            // Nothing happens offline.
                                            if (controller.isNetworkAvailable()) {
                                                controller.submitRecord(keyString);
                                            }
                                        }
                                    }
                                }
                                // Status 4 ends with a Toast.
                                if (keyStatus == 4) {

                                    Toast.makeText(controller.activity, controller.resources.
                                            getString(R.string.CategaoryAdptorDear_Serial_Key_Disable_Status), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Status 5 ends with a Toast.
                                if (keyStatus == 5) {

                                    Toast.makeText(controller.activity, controller.resources.
                                            getString(R.string.CategaoryAdptorDear_Serial_Key_Expired_Status), Toast.LENGTH_LONG).show();
                                    return;
                                }
                            } else {
                                // A non-default display, or a description without the key string,
                                // gives the screen-cast dialog.
                                controller.showScreenCastDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Prints and swallows any failure in the older-SDK licence flow.
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            // Catches what escapes everywhere else, including the missing global setting, and only
            // prints it.
            e.printStackTrace();
        }
    }
}
