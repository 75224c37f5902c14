/*
 * Builds one new bean of the given class for each row of a JDBC ResultSet. It copies each column
 * whose label is a key in the map into the bean property path given by that key's value. Both
 * public entry points delegate to the private populate; the flag only decides whether null columns
 * are skipped. populate walks dotted paths through nested beans with commons-beanutils, and
 * getObject reads each column with the getter that matches the target property's type. Checked
 * exceptions are logged and wrapped in VOFactoryException.
 */
package com.elsalor.services;

import com.elsalor.exception.VOFactoryException;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public class VOFactory {
  private static Logger logger = Logger.getLogger(VOFactory.class);

  public static List populate(ResultSet rowSet, Map map, Class clazz) throws VOFactoryException {
    return populate(rowSet, map, clazz, false);
  }

  public static List populateOnlyNotNull(ResultSet rowSet, Map map, Class clazz) throws VOFactoryException {
    return populate(rowSet, map, clazz, true);
  }

  private static List populate(ResultSet rowSet, Map map, Class clazz, boolean flgOnlyNotNull) throws VOFactoryException {
    try {
			List list = new ArrayList();

			// Rewinds the cursor so rows already consumed are included. Any error, such as from a
			// forward-only result set, is ignored, and reading then starts from the current
			// position.
			try {rowSet.beforeFirst();} catch (Exception e) {}

			ResultSetMetaData md = rowSet.getMetaData();

			while (rowSet.next()) {
				// The target class needs an accessible no-argument constructor; otherwise
				// InstantiationException or IllegalAccessException is wrapped below.
				Object o = clazz.newInstance();

				for (int i = 1; i <= md.getColumnCount(); i++) {

					// Keys are matched against column labels, so query aliases count. Null values
					// are never written in either mode, because getObject returns null and the
					// leaf set is skipped. With the flag off, a null column still creates any
					// missing intermediate beans on its path.
					if (map.containsKey(md.getColumnLabel(i))
						&& (!flgOnlyNotNull || (flgOnlyNotNull && rowSet.getObject(i) != null))) {
						// dotted property paths walk nested beans, creating missing intermediate beans
						StringTokenizer tokenizer = new StringTokenizer(map.get(md.getColumnLabel(i)).toString(), ".");

						Object obj = null;
						Object lastObj = o;
						// For a path "a.b.c", tokens a and b are intermediate properties followed
						// downward, and c is the leaf that receives the column value.
						while (tokenizer.hasMoreTokens()) {
							String fieldName = tokenizer.nextToken();

							if (tokenizer.hasMoreTokens()) {
								obj = PropertyUtils.getSimpleProperty(lastObj, fieldName);
								if (obj == null) {
									// A missing intermediate bean is created from the declared
									// property type, which must itself have a no-argument
									// constructor. It is then re-read so obj is the instance
									// actually held by the parent.
									PropertyUtils.setSimpleProperty(lastObj, fieldName, PropertyUtils.getPropertyType(lastObj, fieldName).newInstance());
									obj = PropertyUtils.getSimpleProperty(lastObj, fieldName);
								}
							} else {
								Class clz = PropertyUtils.getPropertyType(lastObj, fieldName);

								// getPropertyType returns null when the bean has no readable or
								// writable property by that name, so an unmapped leaf aborts the
								// whole populate call.
								if (clz == null) {
									throw new VOFactoryException(new StringBuffer().append("Propriedade não encontrada em bean: ").append(fieldName).toString());
								} else {
									Object objAux = getObject(rowSet, clz, i);

									if (objAux != null) {
										PropertyUtils.setSimpleProperty(lastObj, fieldName, objAux);
									}
								}
							}

							// After the leaf token obj still holds the previous intermediate, but
							// the loop ends there, so this value is not used again.
							lastObj = obj;
						}
					}
				}

				list.add(o);
			}
			return list;
    } catch (SQLException e) {
			// All listed checked exceptions are handled the same way: logged at fatal level, then
			// rethrown wrapped.
			logger.fatal("Erro ocorrido em VOFactory :: populate", e);
			throw new VOFactoryException(e);
    } catch (IOException e) {
			logger.fatal("Erro ocorrido em VOFactory :: populate", e);
			throw new VOFactoryException(e);
    } catch (InstantiationException e) {
			logger.fatal("Erro ocorrido em VOFactory :: populate", e);
			throw new VOFactoryException(e);
    } catch (IllegalAccessException e) {
			logger.fatal("Erro ocorrido em VOFactory :: populate", e);
			throw new VOFactoryException(e);
    } catch (SecurityException e) {
        logger.fatal("Erro ocorrido em VOFactory :: populate", e);
        throw new VOFactoryException(e);
    } catch (NoSuchMethodException e) {
			logger.fatal("Erro ocorrido em VOFactory :: populate", e);
			throw new VOFactoryException(e);
    } catch (InvocationTargetException e) {
			logger.fatal("Erro ocorrido em VOFactory :: populate", e);
			throw new VOFactoryException(e);
    }
  }

  /**
   * Returns null for SQL NULL. Otherwise it picks a getter by exact class equality, covering both
   * primitive and wrapper forms. A type with no branch returns null, which leaves the property
   * unset.
   */
  private static Object getObject(ResultSet rowSet, Class fieldClass, int i) throws SQLException, IOException {
    Object value = null;

    if (rowSet.getObject(i) == null) 
      return value;

    if (fieldClass.equals(java.lang.String.class)) {
      value = rowSet.getString(i);
    } else if (fieldClass.equals(java.lang.Integer.class) || fieldClass.equals(int.class)) {
      value = new Integer(rowSet.getInt(i));
    } else if (fieldClass.equals(java.lang.Double.class) || fieldClass.equals(double.class)) {
      value = new Double(rowSet.getDouble(i));
    } else if (fieldClass.equals(java.lang.Long.class) || fieldClass.equals(long.class)) {
      value = new Long(rowSet.getLong(i));
    } else if (fieldClass.equals(java.lang.Float.class) || fieldClass.equals(float.class)) {
      value = new Float(rowSet.getFloat(i));
    } else if (fieldClass.equals(java.lang.Short.class) || fieldClass.equals(short.class)) {
      value = new Short(rowSet.getShort(i));
    } else if (fieldClass.equals(java.math.BigInteger.class)) {
      // BigInteger is parsed from the column's text form, not read numerically.
      value = new BigInteger(rowSet.getString(i));
    } else if (fieldClass.equals(java.math.BigDecimal.class)) {
      value = rowSet.getBigDecimal(i);
    } else if (fieldClass.equals(java.lang.Byte.class) || fieldClass.equals(byte.class)) {
      value = new Byte(rowSet.getByte(i));
    } else if (fieldClass.equals(java.lang.Boolean.class) || fieldClass.equals(boolean.class)) {
      value = new Boolean(rowSet.getBoolean(i));
    } else if (fieldClass.equals(java.util.Date.class)) {
      // A java.util.Date property receives a Timestamp, which keeps the time of day.
      value = rowSet.getTimestamp(i);
    } else if (fieldClass.equals(java.sql.Date.class) ) {
      value = rowSet.getDate(i);
    } else if (fieldClass.equals( (new byte[] {}).getClass() )) {
      if (rowSet.getObject(i) instanceof java.sql.Blob) {
        java.sql.Blob blob = rowSet.getBlob(i);
        if (blob != null && blob.length() > 0) {
          // Blob positions start at 1, and the length is narrowed to int to size the array.
          return blob.getBytes(1, (int) blob.length());
        } else {
          return new byte[0];
        }
      } else {
        return rowSet.getBytes(i);
      }
    } else if (fieldClass.equals(java.lang.StringBuffer.class)) {
      if (rowSet.getObject(i) instanceof java.sql.Clob) {
        java.sql.Clob clob = rowSet.getClob(i); 
        if (clob != null && clob.length() > 0) {
          java.io.Reader reader = clob.getCharacterStream();
          BufferedReader buffer = new BufferedReader(reader);
          StringBuffer texto = new StringBuffer();
          String line;
          try {
            // readLine drops line terminators and "\n" is appended after every line. For example,
            // "ab\r\ncd" becomes "ab\ncd\n".
            while((line = buffer.readLine())!=null){
              texto.append(line);
              texto.append("\n");
            }
          } finally {
            buffer.close();
          }
          return texto;
        } else {
          // An empty CLOB yields null rather than an empty buffer, so the property stays unset.
          return null;
        }
      } else {
        return new StringBuffer(rowSet.getString(i));
      }
    } else if (fieldClass.equals(java.io.InputStream.class)) {
      // Streams, LOBs and arrays are returned as the driver's objects without copying their
      // content.
      return rowSet.getBinaryStream(i);
    } else if (fieldClass.equals(java.sql.Clob.class)) {
      return rowSet.getClob(i);
    } else if (fieldClass.equals(java.sql.Blob.class)) {
      return rowSet.getBlob(i);
    } else if (fieldClass.equals(java.sql.Timestamp.class)) {
      return rowSet.getTimestamp(i);
    } else if (fieldClass.equals(java.sql.Time.class)) {
      return rowSet.getTime(i);
    } else if (fieldClass.equals(java.sql.Array.class)) {
      return rowSet.getArray(i);
    } else if (fieldClass.equals(java.io.Reader.class)) {
      return rowSet.getCharacterStream(i);
    }

    return value;
  }
}
