package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

class TwoXThreeClickListener extends CollageClickListener {
    TwoXThreeClickListener(PdfCreater pdfCreater) {
        super(pdfCreater, 6, 3, 3, 0);
    }
}
