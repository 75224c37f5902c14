/*
 * Holds a key and value pair plus optional free-form attributes in a map and a list. Identity
 * depends on the key alone: equals compares only chave and treats two null keys as equal, and
 * hashCode follows the same rule. Because of this, pairs with equal keys but different values
 * collide in sets and maps. The attribute containers are created lazily on first access. For Java
 * serialization to succeed, the stored key, value and attributes must themselves be serializable.
 */
package com.elsalor.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChaveValorVO  implements Serializable
{
    private Object chave;
    private Object valor;
    
    private Map mapAtributos;
    
    private List listAtributos;
    
    
   /**Construtor basico*/
   public ChaveValorVO()
   {      
   }
   
   
   /**Construtor super normal
    *@param chave
    *@param valor
    */
   public ChaveValorVO(Object chave, Object valor)
   {
      this.chave = chave;
      this.valor = valor;
   }

   /**Metodo para verificar se o objeto eh igual(mesmo)
   * @param obj
   * @return boolean
   */
   public boolean equals(Object obj)
   {
       // Any non-ChaveValorVO, including null, is unequal. The value and attributes are ignored.
       if(!(obj instanceof ChaveValorVO)) return false;
       ChaveValorVO chaveValorVO = (ChaveValorVO)obj;
       
       if(chaveValorVO != null)
       {
           if(chaveValorVO.getChave() == null)
           {
               if(getChave() == null) return true;
               else                   return false;
           }
           else return chaveValorVO.getChave().equals(getChave());
       }
       else return false;
   }

   public int hashCode()
   {
       // A null key hashes to 0, which matches how equals treats null keys.
       return getChave() == null ? 0 : getChave().hashCode();
   }
    
   
   public Object getChave()
   {
      return chave;
   }




   public void setChave(Object chave)
   {
      this.chave = chave;
   }



   public Object getValor()
   {
      return valor;
   }



   public void setValor(Object valor)
   {
      this.valor = valor;
   }
   
   
   
   
   public Map getMapAtributos()
   {
       // The map is created on first get, so callers can add to it without a null check. A null
       // passed to setMapAtributos is replaced the same way on the next get.
       if(mapAtributos == null) mapAtributos = new HashMap();
       return mapAtributos;
   }

   public void setMapAtributos(Map mapAtributos)
   {
       this.mapAtributos = mapAtributos;
   }

   public List getListAtributos()
   {
       // The list is created lazily, in the same way as the attribute map.
       if(listAtributos == null) listAtributos = new ArrayList();
       return listAtributos;
   }

   public void setListAtributos(List listAtributos)
   {
       this.listAtributos = listAtributos;
   }


  
}
