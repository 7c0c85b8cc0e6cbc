/*
 * Immutable value holding the app title and greeting that HomeStateCollector puts into the header
 * views. equals and hashCode are value-based, so unchanged headers compare equal.
 */
package app.home;

public final class HomeHeaderUi {
    public final String appTitle;
    public final String greeting;

    public HomeHeaderUi(String appTitle, String greeting) {
        this.appTitle = appTitle;
        this.greeting = greeting;
    }

    /**
     * Copies the header with a new greeting and carries appTitle over as is. A null greeting
     * throws NullPointerException from getClass.
     */
    public static HomeHeaderUi withGreeting(HomeHeaderUi homeHeaderUi, String greeting) {
        String appTitle = homeHeaderUi.appTitle;

        greeting.getClass();
        return new HomeHeaderUi(appTitle, greeting);
    }

    @Override
    public final boolean equals(Object param) {
        if (this != param) {
            if (param instanceof HomeHeaderUi) {
                HomeHeaderUi other = (HomeHeaderUi) param;
                if (appTitle.equals(other.appTitle) && greeting.equals(other.greeting)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is appTitle.hashCode() * 31 + greeting.hashCode(). Both fields must be
        // non-null, or equals and hashCode throw.
        int result = appTitle.hashCode();
        return (result * 31) + greeting.hashCode();
    }

    @Override
    public final String toString() {
        return "HomeHeaderUi(appTitle="
                + appTitle
                + ", greeting="
                + greeting
                + ")";
    }
}
