package com.syroro.proxy.drawer;

public interface OnDrawerItemClickListener {
  /**
   * pos receives the tapped row's DrawerItems code, not its adapter position.
   */
  void onItemClick(int pos);
}
