/*
 * Immutable list entry for an installed app: its label, package name, icon and blocked flag.
 * Toggling the flag creates a new copy through withBlocked.
 */
package com.cyrerix.dictionary_english_arabic.models;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public class BlockedAppItem {

    private final String label;
    private final String packageName;
    private final Drawable icon;
    private final boolean blocked;

    public BlockedAppItem(String label, String packageName, Drawable icon, boolean blocked) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
        this.blocked = blocked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BlockedAppItem)) return false;
        BlockedAppItem that = (BlockedAppItem) o;
        // The icon is left out of equality, so two items differ only by label, package or blocked
        // state; a copy with blocked flipped is therefore unequal to the original.
        return blocked == that.blocked && Objects.equals(label, that.label) && Objects.equals(packageName, that.packageName);
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, packageName, blocked);
    }

    public boolean isBlocked() {
        return blocked;
    }

    public BlockedAppItem withBlocked(boolean blocked) {
        // The icon reference is passed to the copy unchanged, and only the blocked flag differs.
        return new BlockedAppItem(label, packageName, icon, blocked);
    }
}
