package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

class ThreeXTwoClickListener extends CollageClickListener {
    ThreeXTwoClickListener(PdfCreater pdfCreater) {
        super(pdfCreater, 6, 2, 3, 2);
    }
}
