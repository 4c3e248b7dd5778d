/*
 * Pager adapter for the track selection dialog. Each page is the TrackSelectionFragment stored for
 * one track type, in the order of the dialog's trackTypes list, and each tab title is chosen by
 * that type.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import static com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO;
import static com.google.android.exoplayer2.C.TRACK_TYPE_TEXT;
import static com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabevan.sarda.R;

final class TrackPagerAdapter extends FragmentPagerAdapter {
    final TrackSelectionDialog dialog;

    @Override
    public Fragment getItem(int position) {
        // The position indexes trackTypes and the type keys trackFragments; with only audio and
        // text groups present, position 0 is audio and position 1 is text.
        return dialog.trackFragments.get(dialog.trackTypes.get(position));
    }

    public TrackPagerAdapter(TrackSelectionDialog dialog, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.dialog = dialog;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Resources resources = dialog.getResources();
        // Only video, audio and text have titles, and populate adds only these three; any other
        // type throws IllegalArgumentException.
        switch (dialog.trackTypes.get(position)) {
            case TRACK_TYPE_VIDEO:
                return resources.getString(R.string.exo_track_selection_title_video);
            case TRACK_TYPE_AUDIO:
                return resources.getString(R.string.exo_track_selection_title_audio);
            case TRACK_TYPE_TEXT:
                return resources.getString(R.string.exo_track_selection_title_text);
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public int getCount() {
        // One page for each track type that had at least one group when the dialog was populated.
        return dialog.trackTypes.size();
    }
}
