package tachiyomi.`data`

import app.cash.sqldelight.ColumnAdapter
import java.util.Date

public class History {
  /**
   * Turns the history table's last_read column (epoch millis) into a Date.
   */
  public class Adapter(
    public val last_readAdapter: ColumnAdapter<Date, Long>,
  )
}
