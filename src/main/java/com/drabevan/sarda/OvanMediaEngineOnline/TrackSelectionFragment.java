/*
 * Fragment holding the selection state for one track type. setup stores its groups, disabled flag
 * and filtered overrides, and onCreateView hands them to a TrackSelectionView. The view's change
 * callback then overwrites the disabled flag and overrides, which the dialog reads when the user
 * confirms. setup must run before the view is created, because onCreateView reads these fields.
 */
package com.drabevan.sarda.OvanMediaEngineOnline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.drabevan.sarda.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackSelectionFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {
    private List<Tracks.Group> groups;
    boolean disabled;
    private boolean allowAdaptiveSelections;
    private boolean allowMultipleOverrides;

    /**
     * Each change callback replaces this map as a whole, so it always holds the view's latest
     * selection.
     */
    Map<TrackGroup, TrackSelectionOverride> overrides;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
        TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
        // The disable option lets the user switch off this whole track type, which is reported
        // through isDisabled.
        trackSelectionView.setShowDisableOption(true);
        trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
        trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
        // No comparator is passed for ordering tracks, and this fragment is the listener that
        // receives every change.
        trackSelectionView.init(groups, disabled, overrides, null, this);
        return rootView;
    }

    @Override
    public void onTrackSelectionChanged(
            boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides) {
        disabled = isDisabled;
        this.overrides = overrides;
    }

    public void setup(
            List<Tracks.Group> groups,
            boolean disabled,
            Map<TrackGroup, TrackSelectionOverride> overrides,
            boolean allowAdaptiveSelections,
            boolean allowMultipleOverrides) {
        this.groups = groups;
        this.disabled = disabled;
        this.allowAdaptiveSelections = allowAdaptiveSelections;
        this.allowMultipleOverrides = allowMultipleOverrides;
        // filterOverrides drops overrides for groups outside this fragment and, when multiple
        // overrides are not allowed, keeps at most one; the result is copied into a new HashMap.
        this.overrides =
                new HashMap<>(TrackSelectionView.filterOverrides(overrides, groups, allowMultipleOverrides));
    }

    public TrackSelectionFragment() {
        // Retaining the instance across configuration changes keeps the fields set by setup, since
        // they are never saved to a Bundle.
        setRetainInstance(true);
    }
}
