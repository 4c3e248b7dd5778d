/*
 * Takes a bitmap that Glide has loaded for one page and adds it to that page's flex layout as a
 * bordered image cell. PdfPageBuilder.buildRow creates one target per image on its asynchronous
 * path. The cell size is read from the page size that buildRow has just set, so that call must run
 * first.
 */
package com.drabevan.sarda.TheoryPapers.PDFCreater;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SizeF;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.drabevan.sarda.TheoryPapers.TouchUtils.ScrollLockListener;

class CollageTarget extends CustomTarget<Bitmap> {

    final PdfPageBuilder pageBuilder;
    final FlexboxLayout container;

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        CollageView imageView = new CollageView(pageBuilder.creator);
        imageView.setOnTouchListener(new ScrollLockListener(pageBuilder.scrollView));
        // The bound is one grid cell after 300 px is taken off each page dimension, using integer
        // division. A 1000×1400 page with 2 columns and 2 rows gives a 350×550 bound.
        SizeF size = pageBuilder.scaleSize(resource.getWidth(), resource.getHeight(), ((pageBuilder.pageWidth-300)/pageBuilder.columns), ((pageBuilder.pageHeight-300)/pageBuilder.rows));
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams((int) size.getWidth(), (int) size.getHeight());
        params.setMargins(15, 15, 15, 15);
        imageView.setLayoutParams(params);
        imageView.setBackgroundColor(Color.RED);
        imageView.setImageBitmap(resource);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    CollageTarget(PdfPageBuilder pageBuilder, FlexboxLayout container) {
        this.pageBuilder = pageBuilder;
        this.container = container;
    }
}
