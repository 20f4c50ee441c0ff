// Stand-in for the runtime class Simulation.
package org.colos.ejs.library;

import java.awt.*;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.*;

import org.colos.ejs.library.utils.*;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  private static String pathToLibrary;
  protected VideoUtil videoUtil;
  protected MoodleConnection moodle;
  private Model model;
  private View view;
  private URL codebase;
  private boolean underEjs, autoplay, ended;
  private int stepsPerDisplay = 1;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final Map<String, Dimension> descriptionPages = new LinkedHashMap<>();
  private JTabbedPane descriptionPanel;
  /**
   * This stub steps the model from a Swing timer on the event thread, at most stepsPerDisplay
   * steps per tick, unlike the runtime Simulation, which runs its own animation thread.
   */
  private final Timer timer = new Timer(100, event -> {
    for (int i = 0; i < stepsPerDisplay && isPlaying(); i++) model._stepModel();
    update();
  });

  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  /**
   * Every key except ODEError.Continue comes back unchanged here, while the runtime looks keys up
   * among its translated strings.
   */
  public static String getEjsString(String key) {
    if (key.equals("ODEError.Continue")) return "The ODE solver failed. Ignore its errors from now on?";
    return key;
  }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
  public void setCodebase(URL codebase) { this.codebase = codebase; }
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  public void processArguments(String[] args) { } // the model's start reads the options

  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }
  public void play() { if (!ended) timer.start(); }
  public void pause() { timer.stop(); }

  public void step() {
    pause();
    model._stepModel();
    update();
  }

  public void update() {
    model._updateModel();
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    initialize();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    view.resetTraces();
    update();
  }

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean recreateDescription) {
    localeItem = item;
    setViewLocale();
    if (recreateDescription) recreateDescriptionPanel();
  }

  protected void setViewLocale() { }

  public void addDescriptionPage(String title, int width, int height, boolean visible) { descriptionPages.put(title, new Dimension(width, height)); }

  /** A tab for each description page, from the model's HTML page of that title in the current locale. */
  public void recreateDescriptionPanel() {
    descriptionPanel = new JTabbedPane();
    descriptionPages.forEach((title, size) -> {
      HtmlPageInfo info = model._getHtmlPageInfo(title, localeItem);
      URL url = info == null ? null : ResourceLoader.getResource(info.getLink());
      JEditorPane page = new JEditorPane("text/html", "Page not found: " + title);
      page.setEditable(false);
      try { if (url != null) page.setPage(url); } catch (java.io.IOException exc) { page.setText(exc.toString()); }
      page.setPreferredSize(size);
      descriptionPanel.addTab(info == null ? title : info.getTitle(), new JScrollPane(page));
    });
  }

  public void showDescription() {
    Component main = view.getComponent(getMainWindow());
    JDialog dialog = new JDialog(main instanceof Window ? (Window) main : SwingUtilities.getWindowAncestor(main), "Description");
    dialog.add(descriptionPanel);
    dialog.pack();
    dialog.setVisible(true);
  }

  public LauncherApplet initMoodle() { return model._getApplet(); }

  public void onExit() {
    model._freeMemory();
    for (String name : getWindowsList()) {
      if (view.getComponent(name) instanceof Window) ((Window) view.getComponent(name)).dispose();
    }
  }

  public void setEnded() {
    pause();
    ended = true;
  }
}
