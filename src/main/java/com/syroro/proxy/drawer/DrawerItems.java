/*
 * Holds the integer codes for navigation-drawer rows and builds the ordered list of codes to show.
 * buildItems creates one list on its first call. Later calls return that same static list, only
 * adding or removing ITEM_NOTIFY at its front to match the permission flag, so every caller shares
 * the one list and sees its changes.
 */
package com.syroro.proxy.drawer;

import java.util.ArrayList;
import java.util.List;

public class DrawerItems {
  public static final int ITEM_HEADER = 0;
  public static final int ITEM_APPS = 1;
  public static final int ITEM_FEEDBACK = 2;
  public static final int ITEM_RATE = 3;
  public static final int ITEM_SHARE = 4;
  public static final int ITEM_FAQ = 5;
  public static final int ITEM_ABOUT = 6;
  public static final int ITEM_NOTIFY = 7;

  /**
   * Created by the first buildItems call and reused after that; ITEM_HEADER is never added to it.
   */
  private static List<Integer> cachedItems;

  // The notify item is shown first while notification permission is missing.
  public static List<Integer> buildItems(boolean isNotifyPermit) {
    // For example, a first call with false gives [7, 1, 2, 3, 4, 5, 6]; a later call with true
    // removes 7 and leaves six codes.
    if (cachedItems != null) {
      if (!isNotifyPermit) {
        if (!cachedItems.contains(ITEM_NOTIFY)) {
          cachedItems.add(0, ITEM_NOTIFY);
        }
      } else {
        // Removes by value through Integer.valueOf; an int argument would call remove(index) and
        // target position 7 instead.
        cachedItems.remove(Integer.valueOf(ITEM_NOTIFY));
      }
      return cachedItems;
    }

    cachedItems = new ArrayList<>();
    if (!isNotifyPermit) {
      cachedItems.add(ITEM_NOTIFY);
    }
    cachedItems.add(ITEM_APPS);
    cachedItems.add(ITEM_FEEDBACK);
    cachedItems.add(ITEM_RATE);
    cachedItems.add(ITEM_SHARE);
    cachedItems.add(ITEM_FAQ);
    cachedItems.add(ITEM_ABOUT);
    return cachedItems;
  }
}
