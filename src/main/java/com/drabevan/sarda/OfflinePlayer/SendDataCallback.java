package com.drabevan.sarda.OfflinePlayer;

// Server answer to the offline PDF viewer's query: the image viewer's callback, on this viewer.
class SendDataCallback extends ImageResponseCallback {
    SendDataCallback(DisplayPDF_Local viewer) {
        super(null, viewer, code -> viewer.responseCode = code, viewer::handleQueryResponse, viewer::showMessageDialog, () -> viewer.resources);
    }
}
