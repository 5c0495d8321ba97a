/*
 * Shows a table of system properties and a text area that collects what is written to System.err
 * while capture runs, plus a button that copies that text to the clipboard. start points
 * System.err at a pipe whose reading end is pis and launches a daemon thread running run. That
 * thread polls the pipe every 100 ms and appends what it reads. stop ends the loop through the
 * quit flag, which the calling thread and the reader thread share, and sends System.err to
 * System.out.
 */
package org.ec.tentec.esubmission.ui.component;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.ec.tentec.esubmission.ui.form.model.table.SystemPropertiesTableModel;
import org.jdesktop.swingx.JXTable;

public class ErrorOutputPanel extends JPanel implements Runnable, ClipboardOwner {

	private final PipedInputStream pis = new PipedInputStream();
	/**
	 * volatile so the reader thread sees the write made by stop without locking.
	 */
	private volatile boolean quit = false;

	public ErrorOutputPanel() {
		initComponents();
		customizeComponents();
	}

	private void customizeComponents() {
		// The table gets its data from SystemPropertiesTableModel, set after initComponents has
		// created the table.
		tbl_properties.setModel(new SystemPropertiesTableModel());
	}

	/**
	 * Empty implementation of the <code>ClipboardOwner</code> interface.
	 */
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}

	public void run() {
		try {
			// Polling with available avoids blocking in read, so the loop notices quit within
			// about 100 ms; an interrupt only cuts one sleep short.
			while (!quit) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
				}

				if (pis.available() != 0) {
					String input = this.readLine(pis);
					ta_output.append(input);
				}
			}
		} catch (Exception e) {
			// Any exception from the pipe ends the loop for good. The message goes into the area
			// rather than to System.err, which now feeds this same pipe.
			ta_output.append("\nConsole reports an Internal error.");
			ta_output.append("The error is: " + e.getMessage());
		}
	}

	public void start() {
		// The stream is redirected before the thread starts, so output written in between waits in
		// the pipe. quit is reset so a loop ended by stop can run again.
		redirectStream();
		quit = false;

		Thread th = new Thread(this);
		th.setDaemon(true);
		th.start();

	}

	public void stop() {

		quit = true;
		// System.err is sent to standard output rather than to its earlier stream; the reader
		// thread may still finish one last poll.
		System.setErr(System.out);
	}

	protected synchronized String readLine(PipedInputStream in)
			throws IOException {
		// Reads whatever bytes are available, repeating until the text ends with a newline, the
		// pipe is momentarily empty, or quit is set. A returned line can hold several lines or a
		// partial one: with "ab\ncd" available, all five bytes come back together. Bytes are
		// decoded with the platform default charset.
		String input = "";

		do {

			int available = in.available();
			if (available == 0)
				break;

			byte b[] = new byte[available];
			in.read(b);
			input = input + new String(b, 0, b.length);
		} while (!input.endsWith("\n") && !input.endsWith("\r\n") && !quit);

		return input;
	}

	private void redirectStream() {
		// send STDERR into the pipe read by this panel
		try {
			PipedOutputStream pos = new PipedOutputStream(pis);
			// Auto-flush makes each println reach the pipe at once instead of waiting in the
			// PrintStream buffer.
			System.setErr(new PrintStream(pos, true));
		} catch (IOException e) {
			ta_output.append("Could not redirect STDERR to this resource :"
					+ e.getMessage());
		}
	}

	private void bt_copyActionPerformed(ActionEvent e) {
		// Copies the whole text area; passing this as owner uses the empty lostOwnership above.
		StringSelection stringSelection = new StringSelection(
				ta_output.getText());
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(stringSelection, this);
	}

	private void initComponents() {
		label1 = new JLabel();
		scrollPane2 = new JScrollPane();
		tbl_properties = new JXTable();
		label2 = new JLabel();
		scrollPane1 = new JScrollPane();
		ta_output = new JTextArea();
		panel1 = new JPanel();
		bt_copy = new JButton();
		// Row 5 (125 dlu) holds the properties table, row 9 fills and grows with the error area,
		// and row 11 holds the right-aligned copy button.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.UNRELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.UNRELATED_GAP_COLSPEC }, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(125)), FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.UNRELATED_GAP_ROWSPEC }));

		// ---- label1 ----
		label1.setText("System Information:");
		add(label1, cc.xy(2, 3));

		// ======== scrollPane2 ========
		{
			scrollPane2.setViewportView(tbl_properties);
		}
		add(scrollPane2, cc.xy(2, 5));

		// ---- label2 ----
		label2.setText("Error Messages:");
		add(label2, cc.xy(2, 7));

		// ======== scrollPane1 ========
		{

			// ---- ta_output ----
			ta_output.setBackground(Color.white);
			scrollPane1.setViewportView(ta_output);
		}
		add(scrollPane1, cc.xy(2, 9));

		// ======== panel1 ========
		{
			panel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

			// ---- bt_copy ----
			bt_copy.setText("Copy to clipboard");
			bt_copy.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bt_copyActionPerformed(e);
				}
			});
			panel1.add(bt_copy);
		}
		add(panel1, cc.xy(2, 11));
	}

	private JLabel label1;
	private JScrollPane scrollPane2;
	private JXTable tbl_properties;
	private JLabel label2;
	private JScrollPane scrollPane1;
	private JTextArea ta_output;
	private JPanel panel1;
	private JButton bt_copy;
}
