package org.eclipse.rse.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Stand-in for RSE's widget helpers: makes the SWT widgets of a form laid out in a grid.
 */
public class SystemWidgetHelpers {

	public static Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(numColumns, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}

	/**
	 * A composite without margins, to line its widgets up with those of the composite around it.
	 */
	public static Composite createTightComposite(Composite parent, int numColumns) {
		Composite composite = createComposite(parent, numColumns);
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		return composite;
	}

	public static Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(text);
		return label;
	}

	public static String appendColon(String label) {
		return label + ":";
	}

	public static Combo createReadonlyCombo(Composite parent, Listener listener, String tooltip) {
		return fill(new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY), SWT.Selection, listener, tooltip);
	}

	public static Combo createCombo(Composite parent, Listener listener, String tooltip) {
		return fill(new Combo(parent, SWT.DROP_DOWN), SWT.Selection, listener, tooltip);
	}

	public static Button createBrowseButton(Composite parent, Listener listener) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText("Browse...");
		return fill(button, SWT.Selection, listener, null);
	}

	public static Text createTextField(Composite parent, Listener listener, String tooltip) {
		return fill(new Text(parent, SWT.SINGLE | SWT.BORDER), SWT.Modify, listener, tooltip);
	}

	/**
	 * Lets the control fill its cell's width and gives it its tip and, where one is given, its
	 * listener.
	 */
	private static <T extends Control> T fill(T control, int eventType, Listener listener, String tooltip) {
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		control.setToolTipText(tooltip);
		if (listener != null) {
			control.addListener(eventType, listener);
		}
		return control;
	}
}
