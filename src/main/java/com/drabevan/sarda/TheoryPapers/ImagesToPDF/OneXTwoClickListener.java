package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

class OneXTwoClickListener extends CollageClickListener {
    OneXTwoClickListener(PdfCreater pdfCreater) {
        super(pdfCreater, 2, 2, 2, 0);
    }
}
