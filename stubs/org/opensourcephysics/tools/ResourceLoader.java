// Stand-in for the runtime class ResourceLoader.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static synchronized void addSearchPath(String path) { if (!searchPaths.contains(path)) searchPaths.add(path); }

  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The resource of that name on the class path, else under the first search path (a URL or a folder) that has it; or null. */
  public static synchronized URL getResource(String name) {
    URL url = ResourceLoader.class.getResource(name.startsWith("/") ? name : "/" + name);
    for (int i = 0; url == null && i < searchPaths.size(); i++) {
      String path = searchPaths.get(i), under = path + (path.endsWith("/") && name.startsWith("/") ? name.substring(1) : name);
      try {
        url = under.contains(":/") ? new URL(under) : new File(under).toURI().toURL();
        url.openStream().close();
      }
      catch (Exception exc) { url = null; }
    }
    return url;
  }
}
