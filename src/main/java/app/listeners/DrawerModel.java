/*
 * Immutable drawer entry pairing an icon resource id with a display name, compared by value: two
 * models are equal when both icon and name match.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerModel {
    public final int icon;
    public final String name;

    public DrawerModel(String name, int icon) {
        this.icon = icon;
        this.name = name;
    }

    public String toString() {
        return "DrawerModel(icon=" + this.icon + ", name=" + this.name + ")";
    }

    public int hashCode() {
        // Mixes the icon and name so equal models hash alike; the name must not be null here, as
        // name.hashCode() would throw.
        return this.name.hashCode() + (Integer.hashCode(this.icon) * 31);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawerModel)) {
            return false;
        }
        DrawerModel drawableModel = (DrawerModel) obj;
        return this.icon == drawableModel.icon && Intrinsics.areEqual(this.name, drawableModel.name);
    }
}
