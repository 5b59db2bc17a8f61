package app.database;

import x7.d_2;

public interface UserDao {

    /**
     * Uses INSERT OR REPLACE, so an existing row with the same key is overwritten.
     */
    public Object insertUser(User user, d_2<? super t7.m> continuation);

    public Object getUser(d_2<? super User> continuation);

    // Emits true while the user table is empty.
    public xa.b_2<Boolean> observeHasUser();
}
