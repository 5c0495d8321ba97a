package org.ec.tentec.esubmission.ui.form.model.combo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * ComboBoxModel for technical year of a submission.
 *
 */
public class TechnicalYearComboModel extends AbstractListModel implements ComboBoxModel {

    /**
     * Year labels as strings; the combo shows them after a leading empty entry.
     */
    private List<String> years;

    private String selectedYear;

    /**
     * Creates the TechnicalYearComboModel instance.
     * @param startYear the first year
     * @param yearNumberToAppear the number of year to appear in the combo
     */
    public TechnicalYearComboModel(int startYear, int yearNumberToAppear) {
        super();
        int year = startYear;
        int max = yearNumberToAppear;
        years = new ArrayList<String>();

        // Same as i < max: startYear s with count 3 gives "s", "s+1", "s+2".
        for (int i = 0; i + year < year + max; i++) {
            StringBuilder builder = new StringBuilder();
            builder.append(i + year);
            years.add(builder.toString());
        }
    }

    @Override
    public Object getElementAt(int row) {
        // Row 0 is the empty entry, so row r shows years[r - 1].
        if (row > 0) {
            return years.get(row - 1);
        } else {
            return null;
        }
    }

    @Override
    public int getSize() {
        // One extra row for the leading null; count 3 gives size 4.
        return 1 + years.size();
    }

    @Override
    public Object getSelectedItem() {
        return selectedYear;
    }

    @Override
    public void setSelectedItem(Object anItem) {
        // The selection is stored without checking it against the years and fires no event.
        selectedYear = (String) anItem;
    }
}
