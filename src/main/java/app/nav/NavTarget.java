/*
 * Holds a Calorie key and a name, both set once by the constructor and read only through getters;
 * neither value is checked for null.
 */
package app.nav;

import model.Calorie;

public class NavTarget {
    private Calorie key;
    private String name;

    public NavTarget(Calorie key, String name) {
        this.key = key;
        this.name = name;
    }

    public Calorie getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
