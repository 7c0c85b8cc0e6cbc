/*
 * A username and password pair with value equality. Both must be non-null, since equals and
 * hashCode call methods on them. ContactsLoader builds one only for a non-empty trimmed username,
 * with an empty password when none is stored.
 */
package model;

public final class SavedLoginCredentials {
    public final String username;
    public final String password;

    public SavedLoginCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SavedLoginCredentials) {
                SavedLoginCredentials other = (SavedLoginCredentials) o;
                if (username.equals(other.username) && password.equals(other.password)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = username.hashCode() * 31;
        return password.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "SavedLoginCredentials(username=" + username + ", password=" + password + ")";
    }
}
