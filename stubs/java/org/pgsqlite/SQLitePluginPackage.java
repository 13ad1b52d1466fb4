// Stand-in for the SQLite React Native package: a plain package with no modules, as MainReactPackage (no JS engine runs here).
package org.pgsqlite;

import com.facebook.react.shell.MainReactPackage;

public class SQLitePluginPackage extends MainReactPackage {
}
