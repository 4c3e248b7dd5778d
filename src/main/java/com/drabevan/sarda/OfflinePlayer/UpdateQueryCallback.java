package com.drabevan.sarda.OfflinePlayer;

// Server answer to the offline HTML viewer's query: the image viewer's callback, on this viewer.
class UpdateQueryCallback extends ImageResponseCallback {
    UpdateQueryCallback(DisplayHTMLContent_Local viewer) {
        super(null, viewer, code -> viewer.httpStatus = code, viewer::handleQueryResponse, viewer::showMessageDialog, () -> viewer.resources);
    }
}
