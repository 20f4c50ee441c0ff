// Stand-in for the runtime class DataTable.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.util.Arrays;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;

import org.colos.ejs.library.control.ControlElement;

public class DataTable extends ControlElement {
  private final DefaultTableModel rows = new DefaultTableModel();
  private String[] formats = {};
  private double[] input, last;
  private int stride = 1, received;

  @Override
  protected void created() { component = new JScrollPane(new JTable(rows)); }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "columnNames": rows.setColumnIdentifiers(text(value).split(",")); break;
      case "columnFormat": formats = text(value).split(","); break;
      case "input": input = (double[]) value; break;
      case "stride": stride = Math.max(1, (int) number(value)); break;
      default: super.apply(property, value);
    }
  }

  @Override
  public void update() {
    super.update();
    if (input == null || Arrays.equals(input, last)) return;
    last = input;
    if (received++ % stride != 0) return;
    Object[] row = new Object[input.length + 1];
    row[0] = format(0, rows.getRowCount() + 1);
    for (int i = 0; i < input.length; i++) row[i + 1] = format(i + 1, input[i]);
    rows.addRow(row);
  }

  private String format(int column, double value) {
    return column < formats.length ? new DecimalFormat(formats[column]).format(value) : String.valueOf(value);
  }

  public void clearData() {
    rows.setRowCount(0);
    received = 0;
  }

  /** A reset clears the rows and takes the state it leaves as a new row. */
  @Override
  public void clear() {
    clearData();
    last = null;
  }
}
