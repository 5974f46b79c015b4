/*
 * Holds one user's database id, name, password and enabled and read-only flags; a new instance has
 * id -1, empty strings and enabled true.
 */
package app.user;

public final class UserInfo {
    public long id;
    public String name;
    public String password;
    public boolean enabled;
    public boolean readOnly;

    public UserInfo() {
        this.id = -1;
        this.name = "";
        this.password = "";
        this.enabled = true;
        this.readOnly = false;
    }
}
