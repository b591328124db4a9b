/*
 * Supplies a DbUpgradeListener that declares no members of its own.
 */
package com.hzy.tvmao.offline;

import com.kookong.sdk.db.DbUpgradeListener;

class DbUpgrader implements DbUpgradeListener {
}
