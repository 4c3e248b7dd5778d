package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

class ThreeXThreeClickListener extends CollageClickListener {
    ThreeXThreeClickListener(PdfCreater pdfCreater) {
        super(pdfCreater, 9, 3, 3, 0);
    }
}
