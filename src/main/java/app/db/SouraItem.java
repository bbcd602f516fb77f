/*
 * Immutable value record for one row of the soura table, compared and hashed on number, name,
 * verse count and page.
 */
package app.db;

import common.Support;

public final class SouraItem {
    public final int number;
    public final String name;
    public final int verseCount;
    public final int pageNumber;

    public SouraItem(int id, String name, int verses, int page) {
        this.number = id;
        this.name = name;
        this.verseCount = verses;
        this.pageNumber = page;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof SouraItem)) {
            return false;
        } else {
            SouraItem soura = (SouraItem)other;
            if(this.number != soura.number) {
                return false;
            } else if(!Support.areEqual(this.name, soura.name)) {
                return false;
            } else if(this.verseCount != soura.verseCount) {
                return false;
            } else {
                return this.pageNumber == soura.pageNumber;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.number;
        // Folds as ((nameHash + number * 31) * 31 + verseCount) * 31 + pageNumber; name is hashed
        // without a null check, so it must be non-null, as getSouras checks before constructing.
        return ((this.name.hashCode() + result * 31) * 31 + this.verseCount) * 31 + this.pageNumber;
    }

    @Override
    public String toString() {
        return "Soura(id=" + this.number + ", name=" + this.name + ", verses=" + this.verseCount + ", page=" + this.pageNumber + ')';
    }
}
