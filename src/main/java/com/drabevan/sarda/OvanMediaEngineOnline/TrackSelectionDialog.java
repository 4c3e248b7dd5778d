package com.drabevan.sarda.OvanMediaEngineOnline;

import static com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO;
import static com.google.android.exoplayer2.C.TRACK_TYPE_TEXT;
import static com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;
import com.drabevan.sarda.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** A dialog for selecting tracks. */
public final class TrackSelectionDialog extends DialogFragment {

  /** The types of a track supported by the selection dialog in the preferred order. */
  public static final ImmutableList<Integer> SUPPORTED_TYPES =
      ImmutableList.of(TRACK_TYPE_VIDEO, TRACK_TYPE_AUDIO, TRACK_TYPE_TEXT);

  public static final int TYPE_AUDIO = 1;

  private int titleResId;
  private DialogInterface.OnClickListener confirmListener;
  private DialogInterface.OnDismissListener onDismissListener;

  final SparseArray<TrackSelectionFragment> trackFragments;
  final ArrayList<Integer> trackTypes;

  public TrackSelectionDialog() {
    trackFragments = new SparseArray<>();
    trackTypes = new ArrayList<>();
    setRetainInstance(true);
  }

  /**
   * Returns whether a track selection dialog will have content to display if initialized with the
   * specified {@link Player}.
   */
  public static boolean hasSupportedTracks(Player player) {
    return hasSupportedTracks(player.getCurrentTracks());
  }

  /**
   * Returns whether a track selection dialog will have content to display if initialized with the
   * specified {@link Tracks}.
   */
  public static boolean hasSupportedTracks(Tracks tracks) {
    for (Tracks.Group group : tracks.getGroups()) {
      if (SUPPORTED_TYPES.contains(group.getType())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the overrides to be used for the specified {@code trackType}. Each override in the map
   * is added to the selection parameters and is used for all tracks in the group.
   *
   * @param trackType The track type of the overrides to get.
   * @return The overrides for the {@code trackType}.
   */
  public Map<TrackGroup, TrackSelectionOverride> getOverrides(int trackType) {
    TrackSelectionFragment trackSelectionFragment = trackFragments.get(trackType);
    return trackSelectionFragment == null ? Collections.emptyMap() : trackSelectionFragment.overrides;
  }

  /** Returns whether the specified {@code trackType} is disabled. */
  public boolean isTrackTypeDisabled(int trackType) {
    TrackSelectionFragment trackSelectionFragment = trackFragments.get(trackType);
    return trackSelectionFragment != null && trackSelectionFragment.disabled;
  }

  /**
   * Returns a new instance to select tracks for a {@link Player}.
   *
   * @param player The {@link Player} whose currently selected tracks are to be displayed.
   * @param onDismissListener A {@link DialogInterface.OnDismissListener} to be invoked when the
   *     dialog is dismissed.
   * @return A new instance to select tracks for a {@link Player}.
   */
  public static TrackSelectionDialog newInstance(
          Player player, DialogInterface.OnDismissListener onDismissListener) {
    return newInstance(
        R.string.track_selection_title,
        player.getCurrentTracks(),
        player.getTrackSelectionParameters(),
        /* allowAdaptiveSelections= */ false,
        /* allowMultipleOverrides= */ false,
        player::setTrackSelectionParameters,
        onDismissListener);
  }

  /**
   * Returns a new instance to select tracks for a {@link Tracks} and {@link
   * TrackSelectionParameters}.
   *
   * @param titleId The resource id of the dialog title.
   * @param tracks The {@link Tracks} describing the tracks to display.
   * @param trackSelectionParameters The {@link TrackSelectionParameters} describing the current
   *     selection parameters.
   * @param allowAdaptiveSelections Whether adaptive selections containing more than one track can be
   *     made.
   * @param allowMultipleOverrides Whether tracks from multiple track groups can be selected.
   * @param trackParametersConsumer A {@link TrackParametersConsumer} to be invoked with the new
   *     selection parameters if the dialog is confirmed by the user.
   * @param onDismissListener A {@link DialogInterface.OnDismissListener} to be invoked when the
   *     dialog is dismissed.
   * @return A new instance to select tracks for a {@link Tracks} and {@link
   *     TrackSelectionParameters}.
   */
  public static TrackSelectionDialog newInstance(
      int titleId,
      Tracks tracks,
      TrackSelectionParameters trackSelectionParameters,
      boolean allowAdaptiveSelections,
      boolean allowMultipleOverrides,
      TrackParametersConsumer trackParametersConsumer,
      DialogInterface.OnDismissListener onDismissListener) {
    TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
    trackSelectionDialog.populate(
        tracks,
        trackSelectionParameters,
        titleId,
        allowAdaptiveSelections,
        allowMultipleOverrides,
        (dialog, which) -> {
          TrackSelectionParameters.Builder builder = trackSelectionParameters.buildUpon();

          for (int i = 0; i < SUPPORTED_TYPES.size(); i++) {
            int trackType = SUPPORTED_TYPES.get(i);
            builder.setTrackTypeDisabled(trackType, trackSelectionDialog.isTrackTypeDisabled(trackType));
            builder.clearOverridesOfType(trackType);
            Map<TrackGroup, TrackSelectionOverride> trackOverrides =
                trackSelectionDialog.getOverrides(trackType);
            for (TrackSelectionOverride trackSelectionOverride : trackOverrides.values()) {
              builder.addOverride(trackSelectionOverride);
            }
          }

          trackParametersConsumer.accept(builder.build());
        },
        onDismissListener);

    return trackSelectionDialog;
  }

  private void populate(
          Tracks tracks,
          TrackSelectionParameters parameters,
          int titleId,
          boolean allowAdaptiveSelections,
          boolean allowMultipleOverrides,
          DialogInterface.OnClickListener confirmListener,
          DialogInterface.OnDismissListener onDismissListener) {
    this.titleResId = titleId;
    this.confirmListener = confirmListener;
    this.onDismissListener = onDismissListener;

    // Create track fragments for each type present in the tracks.
    for (int i = 0; i < SUPPORTED_TYPES.size(); i++) {
      int trackType = SUPPORTED_TYPES.get(i);
      ArrayList<Tracks.Group> trackGroups = new ArrayList<>();
      for (Tracks.Group trackGroup : tracks.getGroups()) {
        if (trackGroup.getType() == trackType) {
          trackGroups.add(trackGroup);
        }
      }
      if (!trackGroups.isEmpty()) {
        TrackSelectionFragment trackSelectionFragment = new TrackSelectionFragment();
        trackSelectionFragment.setup(
            trackGroups,
            parameters.disabledTrackTypes.contains(trackType),
            parameters.overrides,
            allowAdaptiveSelections,
            allowMultipleOverrides);
        trackFragments.put(trackType, trackSelectionFragment);
        trackTypes.add(trackType);
      }
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View dialogView =
        inflater.inflate(R.layout.track_selection_dialog, container, false);
    TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
    ViewPager viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
    Button cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
    Button okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);

    dialogView.setBackgroundDrawable(new ColorDrawable(0));

    viewPager.setAdapter(new TrackPagerAdapter(this, getChildFragmentManager()));
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setVisibility(trackFragments.size() <= 1 ? View.GONE : View.VISIBLE);

    cancelButton.setOnClickListener(view -> dismiss());
    okButton.setOnClickListener(view -> {
      try {
        confirmListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        dismiss();
      }catch (Exception e){
        e.printStackTrace();
      }
    });

    return dialogView;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay);
    dialog.setTitle(titleResId);
    return dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    onDismissListener.onDismiss(dialogInterface);
  }

}
