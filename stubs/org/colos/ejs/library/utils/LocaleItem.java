// Stand-in for the runtime class LocaleItem.
package org.colos.ejs.library.utils;

import java.util.HashMap;
import java.util.Map;

/** A locale that texts and pages can be given in, by its name ("es", "pt_BR"); "_default_" is the default. */
public class LocaleItem {
  private static final Map<String, LocaleItem> items = new HashMap<>();
  private final boolean isDefault;

  private LocaleItem(String name) { isDefault = name.equals("_default_"); }

  public static synchronized LocaleItem getLocaleItem(String name) { return items.computeIfAbsent(name, LocaleItem::new); }

  public boolean isDefaultItem() { return isDefault; }
}
