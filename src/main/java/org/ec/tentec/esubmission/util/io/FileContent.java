package org.ec.tentec.esubmission.util.io;

import java.util.Map;

/**
 * What an application file holds: the map of the file manager (UUID, dates, flags and the
 * application), wrapped in one object for the Castor XML binding.
 */
public class FileContent {

    private Map<String, Object> content;

    public FileContent() {
    }

    public FileContent(Map<String, Object> content) {
        this.content = content;
    }

    public Map<String, Object> getContent() {
        return content;
    }

    public void setContent(Map<String, Object> content) {
        this.content = content;
    }
}
