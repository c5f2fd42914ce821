/*
 * Enumerates DPU backend kinds, each carrying a numeric id, a cName string and an isPublic flag.
 */
package com.ralvinix.properties;

public enum DpuType {
	simulator( 0, "FUNCTIONAL_SIMULATOR", true ),
	cas( 1, "CYCLE_ACCURATE_SIMULATOR", false ),
	model( 2, "RTL_SIMULATOR", false ),
	hw( 3, "HW", true ),
	spi( 4, "BACKUP_SPI", false );

	private final int id;
	private final String cName;
	private final boolean isPublic;

	public int id() {
		return id;
	}

	public String cName() {
		return cName;
	}

	public boolean isPublic() {
		return isPublic;
	}

	DpuType( int id, String cName, boolean isPublic ) {
		this.id = id;
		this.cName = cName;
		this.isPublic = isPublic;
	}

	/**
	 * Lookup is by constant name and is case-sensitive: "hw" gives hw but "HW", a cName, gives
	 * null; a null name still throws from valueOf.
	 */
	public static DpuType valueOfOrNull( String name ) {
		try {
			return valueOf( name );
		} catch ( IllegalArgumentException ignored ) {
			return null;
		}
	}
}
