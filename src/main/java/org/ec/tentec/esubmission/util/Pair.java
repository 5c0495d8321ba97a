package org.ec.tentec.esubmission.util;

/**
 * A String key with a value, such as a reference-data code with its description. Equality, hash
 * and order use the key alone, so a list can be searched with indexOf(new Pair(code, "")). The
 * value is what a combo box shows.
 */
public class Pair<T> implements Comparable<Pair<T>> {

    private String key;
    private T value;

    public Pair(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public int compareTo(Pair<T> other) {
        if (key == null) {
            return other.key == null ? 0 : -1;
        }
        return other.key == null ? 1 : key.compareTo(other.key);
    }

    @Override
    public int hashCode() {
        return (key == null) ? 0 : key.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Pair<?> other = (Pair<?>) obj;
        return (key == null) ? other.key == null : key.equals(other.key);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
