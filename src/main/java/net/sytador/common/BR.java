/*
 * Integer ids for the data binding variables named here, one per name, numbered consecutively from
 * 0. Binding code passes these ids to refer to a variable; _all, 0, stands for every variable at
 * once.
 */
package net.sytador.common;

public class BR {
  public static final int _all = 0;

  public static final int act = 1;

  public static final int activity = 2;

  public static final int adapter = 3;

  public static final int data = 4;

  public static final int group = 5;

  public static final int holder = 6;

  public static final int isChecked = 7;

  public static final int isExpanded = 8;

  public static final int isOfficial = 9;

  public static final int isSelected = 10;

  public static final int item = 11;

  public static final int listener = 12;

  public static final int position = 13;

  public static final int showCount = 14;

  public static final int showOfficial = 15;

  public static final int title = 16;

  public static final int type = 17;

  public static final int view = 18;

  public static final int viewModel = 19;

  public static final int vm = 20;
}
