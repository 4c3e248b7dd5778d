/*
 * Holds a lookup table from each DownloadStatus constant's ordinal to a fixed case number, running
 * from 1 for NONE to 7 for RUNNING in the order assigned below. The table is filled once, in the
 * static initializer, when the class loads.
 */
package com.drabevan.sarda.ModuleDownload;

import ir.siaray.downloadmanagerplus.enums.DownloadStatus;

class DownloadStatusSwitchMap {
   /**
    * The array is sized by the runtime enum's constant count; any constant not listed below keeps
    * the slot value 0.
    */
   static final int[] $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus = new int[DownloadStatus.values().length];

   static {
      // Each assignment has its own try, so a constant absent at runtime throws NoSuchFieldError
      // for that slot only and the rest are still filled.
      try {
         $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.NONE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.CANCELED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.FAILED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.PAUSED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.PENDING.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.SUCCESSFUL.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.RUNNING.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
