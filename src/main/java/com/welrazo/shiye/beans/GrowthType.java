/*
 * Describes a category by id and name, with equals and hashCode both built from the two fields so
 * that two separately made objects with the same values compare equal.
 */
package com.welrazo.shiye.beans;

/**
 * A growth diary category. Equal by value, so an unchanged type list gives the same hashCode.
 */
public class GrowthType {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // GrowthType.
        if (o == null || getClass() != o.getClass()) return false;
        GrowthType that = (GrowthType) o;
        // Two nulls in the same field count as a match, so two types with no id and no name are
        // equal.
        return (id == null ? that.id == null : id.equals(that.id))
                && (name == null ? that.name == null : name.equals(that.name));
    }

    @Override
    public int hashCode() {
        // Worked example: id "1" and name "a" give 31 * 49 + 97 = 1616; changing either field
        // while the object sits in a hash set moves it to another bucket.
        int result = id != null ? id.hashCode() : 0;
        return 31 * result + (name != null ? name.hashCode() : 0);
    }
}
