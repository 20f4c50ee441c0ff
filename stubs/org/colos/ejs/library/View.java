// Stand-in for the runtime class View.
package org.colos.ejs.library;

import java.awt.Component;

public interface View {
  Component getComponent(String name);

  void update();

  void resetTraces();
}
