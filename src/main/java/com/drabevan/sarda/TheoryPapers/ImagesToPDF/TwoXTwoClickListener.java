package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

class TwoXTwoClickListener extends CollageClickListener {
    TwoXTwoClickListener(PdfCreater pdfCreater) {
        super(pdfCreater, 4, 2, 2, 0);
    }
}
