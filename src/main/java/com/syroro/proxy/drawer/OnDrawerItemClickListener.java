package com.syroro.proxy.drawer;

public interface OnDrawerItemClickListener {
  /**
   * code is the tapped row's DrawerItems code, not its adapter position.
   */
  void onItemClick(int code);
}
