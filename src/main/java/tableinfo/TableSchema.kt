/*
 * Wraps Room's TableInfo so a schema can be built from spec objects and then compared. The
 * secondary constructor turns each ColumnSpec, ForeignKeySpec and IndexSpec into its Room
 * counterpart. equals, hashCode and toString all defer to the wrapped info.
 */
package tableinfo

import androidx.room.util.TableInfo

/**
 * A table's schema (Room's TableInfo), as the open delegate writes the one it expects and reads the one the
 * database holds; the two are compared with equals and printed when they differ.
 */
class TableSchema(@JvmField val info: TableInfo) {
    /**
     * Column keys keep the map's names. The foreign keys and indices are copied into
     * LinkedHashSets, which keep the given order when the schema is printed.
     */
    constructor(name: String, columns: Map<String, ColumnSpec>, foreignKeys: Set<ForeignKeySpec>, indices: Set<IndexSpec>) : this(
        TableInfo(
            name,
            columns.mapValues { it.value.column },
            foreignKeys.mapTo(LinkedHashSet()) { it.foreignKey },
            indices.mapTo(LinkedHashSet()) { it.index },
        )
    )

    /**
     * Only another TableSchema can be equal, never a bare TableInfo, and the test is TableInfo's
     * own equals.
     */
    override fun equals(other: Any?): Boolean = other is TableSchema && info == other.info

    /**
     * Hashing the same info keeps equal schemas consistent in hashed collections.
     */
    override fun hashCode(): Int = info.hashCode()

    override fun toString(): String = info.toString()
}

/** One column of a [TableSchema] (Room's TableInfo.Column). */
class ColumnSpec(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int, defaultValue: String?, createdFrom: Int) {
    /**
     * Built once at construction; the spec holds no other state.
     */
    @JvmField val column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
}

/** One foreign key of a [TableSchema] (Room's TableInfo.ForeignKey). */
class ForeignKeySpec(referenceTable: String, onDelete: String, onUpdate: String, columnNames: List<String>, referenceColumnNames: List<String>) {
    @JvmField val foreignKey = TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames)
}

/** One index of a [TableSchema] (Room's TableInfo.Index). */
class IndexSpec(name: String, unique: Boolean, columns: List<String>, orders: List<String>) {
    @JvmField val index = TableInfo.Index(name, unique, columns, orders)
}
