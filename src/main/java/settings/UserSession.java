/*
 * Holds the process-wide current session entry: it starts as an empty CatalogEntry, and setSession
 * replaces the reference whole, so anyone holding the old entry keeps the old object.
 */
package settings;

import billing.store.ProductCatalog;

/**
 * The session that the server sent.
 */
public class UserSession {
    private static final UserSession instance = new UserSession();

    private ProductCatalog.CatalogEntry session = new ProductCatalog.CatalogEntry();

    public static UserSession getInstance() {
        return instance;
    }

    public ProductCatalog.CatalogEntry getSession() {
        return session;
    }

    public void setSession(ProductCatalog.CatalogEntry session) {
        this.session = session;
    }
}
