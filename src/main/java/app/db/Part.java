/*
 * Immutable value record for one row of the part table, compared and hashed on all three fields.
 */
package app.db;

import common.Support;

public final class Part {
    public final int number;
    public final String title;
    public final int pageNumber;

    public Part(int number, String title,  int pageNumber) {
        this.number = number;
        this.title = title;
        this.pageNumber = pageNumber;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof Part)) {
            return false;
        } else {
            Part part = (Part)other;
            if(this.number != part.number) {
                return false;
            } else if(!Support.areEqual(this.title, part.title)) {
                return false;
            } else {
                return this.pageNumber == part.pageNumber;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.number;
        int titleHash;
        if(this.title == null) {
            titleHash = 0;
        } else {
            titleHash = this.title.hashCode();
        }

        // Folds with multiplier 31, a null title counting as 0: number 2, title null, page 22
        // gives (0 + 62) * 31 + 22 = 1944.
        result = titleHash + result * 31;
        return result * 31 + this.pageNumber;
    }

    @Override
    public String toString() {
        return "Part(id=" + this.number + ", name=" + this.title + ", page=" + this.pageNumber + ')';
    }
}
