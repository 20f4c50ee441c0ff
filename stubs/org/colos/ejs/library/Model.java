// Stand-in for the runtime class Model.
package org.colos.ejs.library;

import java.text.DecimalFormat;
import java.util.Set;

import javax.swing.JOptionPane;

import org.colos.ejs.library.utils.*;

public abstract class Model {
  protected static TranslatorUtil __translatorUtil;
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected boolean __shouldBreak;

  public abstract HtmlPageInfo _getHtmlPageInfo(String resourcePath, LocaleItem localeItem);
  public abstract String _getClassEjsModel();
  public abstract Set<String> _getClassEjsResources();
  public abstract String _getClassModelDirectory();
  public abstract View _getView();
  public abstract Simulation _getSimulation();
  public abstract int _getPreferredStepsPerDisplay();
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _automaticResetSolvers();
  public abstract void _resetSolvers();
  public abstract void _stepModel();
  public abstract void _updateModel();
  public abstract void _freeMemory();

  public Simulation getSimulation() { return _getSimulation(); }
  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }

  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public void _step() { getSimulation().step(); }
  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }

  public void _alert(String elementName, String title, String message) {
    JOptionPane.showMessageDialog(_getView().getComponent(elementName), message, title, JOptionPane.WARNING_MESSAGE);
  }

  public String _format(double value, String pattern) { return new DecimalFormat(pattern).format(value); }
}
