/*
 * Base list model whose rows come from a subclass's loadObjectList, fetched through the service
 * from ReferenceDataServiceImpl.getInstance() when the object is built. setObjectList and
 * fireDataChangeListeners notify listeners with a whole-list contents-changed event.
 */
package org.ec.tentec.esubmission.ui.form.model.list;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.ec.tentec.esubmission.service.ReferenceDataService;
import org.ec.tentec.esubmission.service.ReferenceDataServiceImpl;

public abstract class WrappedReferenceDataListModel<T> extends AbstractListModel {

    protected WrappedReferenceDataListModel() {
        super();
    }

    protected abstract List<T> loadObjectList();

    /**
     * This is declared before objectList so that it is already set when the initializer below
     * calls loadObjectList; subclass fields are still unset at that point.
     */
    private ReferenceDataService dataService = ReferenceDataServiceImpl.getInstance();

    private List<T> objectList = loadObjectList();

    @Override
    public Object getElementAt(int index) {
        return getObjectList().get(index);
    }

    @Override
    public int getSize() {
        return getObjectList().size();
    }

    /**
     * Each listener gets its own event spanning index 0 to the list size.
     */
    public void fireDataChangeListeners() {
        ListDataListener[] listeners = listenerList.getListeners(ListDataListener.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].contentsChanged(new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, getObjectList().size()));
        }
    }

    public ReferenceDataService getDataService() {
        return dataService;
    }

    public void setDataService(ReferenceDataService dataService) {
        this.dataService = dataService;
    }
    public List<T> getObjectList() {
        return objectList;
    }

    public void setObjectList(List<T> objectList) {
        this.objectList = objectList;
        fireDataChangeListeners();
    }
}
