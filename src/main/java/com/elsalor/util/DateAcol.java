/*
 * Extends GregorianCalendar with constructors that fix a date at midnight and with instance
 * getters for Portuguese month and weekday names and a 1-based month. It also has static helpers
 * that turn strings in day/month/year, hour:minute or year-month-day form into other strings or
 * millisecond values. Each static helper builds its own calendar or format, so they share no state
 * apart from the logger. In those helpers a parse failure is logged at fatal level and the method
 * returns its starting value, an empty string or zero, instead of throwing.
 * getDataCompletaPorExtenso combines the parts: it builds an instance, then reads its weekday
 * name, day, month name and year.
 */
package com.elsalor.util;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Classe de propósito geral 
 */

public class DateAcol extends GregorianCalendar {
	
	/**
	 * Shared by every instance and static helper; each caught parse or format error is written
	 * here at fatal level.
	 */
	private static Logger logger = Logger.getLogger(DateAcol.class); 

	/**
	 * The implicit GregorianCalendar constructor sets the current instant in the default time zone
	 * and locale.
	 */
	public DateAcol() {
	}

	/**
	 * Construtor que recebe uma data do tipo java.sql.Date
	 * (Possibilita usar métodos da classe GregorianCalendar)
	 *  
	 * @param pDateSql java.sql.Date
	 */
	
	public DateAcol(java.sql.Date pDateSql) {
		// The java.sql.Date is passed through its millisecond value, so the calendar holds that
		// same instant, including any time-of-day part it carries.
		java.util.Date ldataUtil = new java.util.Date(pDateSql.getTime());
		this.setTime(ldataUtil);
	}
	
	/**
	 * Construtor que recebe dia, mês (0 a 11) e ano, com a hora zerada
	 */
	
	public DateAcol(int dia, int mes, int ano) {
		// The subtraction is undone by the +1900 below, so YEAR receives the caller's full year
		// unchanged. Month is 0-based, and the calendar is lenient by default, so DateAcol(31, 1,
		// 2021) rolls over to 3 March 2021.
		ano = ano-1900;
		this.set(Calendar.DAY_OF_MONTH, dia);
		this.set(Calendar.MONTH, mes);
		this.set(Calendar.YEAR,ano+1900);
		this.set(Calendar.HOUR_OF_DAY,0);
		this.set(Calendar.MINUTE,0);
		this.set(Calendar.SECOND,0);
		this.set(Calendar.MILLISECOND,0);			
	}
	
	/**
	 * Construtor que recebe mês (0 a 11) e ano; o dia é 1 e a hora é zerada
	 */
	
	public DateAcol(int mes, int ano) {
		// Works like the three-argument constructor with the day fixed at 1, e.g. DateAcol(0,
		// 2021) is 1 January 2021 at 00:00:00.000.
		ano = ano-1900;
		this.set(Calendar.DAY_OF_MONTH, 1);
		this.set(Calendar.MONTH, mes);
		this.set(Calendar.YEAR,ano+1900);
		this.set(Calendar.HOUR_OF_DAY,0);
		this.set(Calendar.MINUTE,0);
		this.set(Calendar.SECOND,0);
		this.set(Calendar.MILLISECOND,0);			
	}

	
	/**
	 * Obtem o dia da semana no formato brasileiro com acentuação(i.e. Segunda-feira)
	 * @param pDate data string no formato dd/mm/yyyy
	 * @return dia da semana
	 */
	public static String getDiaDaSemana(String pDate){
		// Utilizando a classe SimpleDateFormat e Calendar obtém o dia da semana
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/mm/yyyy");
		// Starts at the current instant. Only the date fields are replaced below, and the time of
		// day left in place does not affect DAY_OF_WEEK.
		GregorianCalendar calendar = new GregorianCalendar();
		String sDiaDaSemana = "";
		
		try{
			// Used only for its exception: the parsed value is discarded, and the day, month and
			// year come from the tokens below.
			dateFormat.parse(pDate); // Verifica se a string representa uma data no formato dd/mm/yyyy
			// StringTokenizer skips empty tokens. If fewer than three remain, nextToken throws
			// NoSuchElementException, and non-numeric tokens make parseInt throw
			// NumberFormatException; neither is caught here.
			StringTokenizer sToken = new StringTokenizer(pDate, "/");
			String sDia = sToken.nextToken();
			String sMes = sToken.nextToken();
			String sAno = sToken.nextToken();
			calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(sDia));
			// The text month is 1-based and Calendar.MONTH is 0-based, hence the minus one.
			calendar.set(Calendar.MONTH, Integer.parseInt(sMes) - 1);
			calendar.set(Calendar.YEAR, Integer.parseInt(sAno));
			
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, e.g. "01/01/2021" gives 6 and
			// so "Sexta-feira".
			sDiaDaSemana = getDiaDaSemanaFormatado(calendar.get(Calendar.DAY_OF_WEEK));
		}catch (ParseException e) {
			logger.fatal(e);			
		}
		
		calendar = null;			
		dateFormat = null;
		return sDiaDaSemana;
	}

	/**
	 * Formata (acentua) o dia da semana informado em inteiro (i.e. 1=Domingo, 2=Segunda-feira)
	 * @param pDiaDaSemana representa o dia da semana em inteiro
	 * @return dia da semana formatado
	 */	
	private static String getDiaDaSemanaFormatado(int pDiaDaSemana){
		String sDiaDaSemana="";
	
		// A value outside 1 to 7 matches no case and the empty string is returned.
		switch (pDiaDaSemana) {
		case Calendar.SUNDAY:
			sDiaDaSemana = "Domingo";
		break;
		case Calendar.MONDAY:
			sDiaDaSemana = "Segunda-feira";
		break;
		case Calendar.TUESDAY:
			sDiaDaSemana = "Terça-feira";
		break;
		case Calendar.WEDNESDAY:
			sDiaDaSemana = "Quarta-feira";
		break;
		case Calendar.THURSDAY:
			sDiaDaSemana = "Quinta-feira";
		break;
		case Calendar.FRIDAY:
			sDiaDaSemana = "Sexta-feira";
		break;
		case Calendar.SATURDAY:
			sDiaDaSemana = "Sábado";
		break;		
		}
	return sDiaDaSemana;	
	}
	
		
	/**
	 * Maps the 0-based MONTH field to its Portuguese name, e.g. 2 gives "Março". A
	 * GregorianCalendar's MONTH lies in 0 to 11, so one branch always matches.
	 */
	public String monthToStrExt() {
		String strMesNum = new String("");		
		int lIntMes = this.get(MONTH);
	
		if (lIntMes == JANUARY) {
			strMesNum = "Janeiro";
 		} else if (lIntMes == FEBRUARY) {
			strMesNum = "Fevereiro";
		} else if (lIntMes == MARCH) {
			strMesNum = "Março";
		} else if (lIntMes == APRIL) {
			strMesNum = "Abril";
		} else if (lIntMes == MAY) {
			strMesNum = "Maio";
		} else if (lIntMes == JUNE) {
			strMesNum = "Junho";				
		} else if (lIntMes == JULY) {
			strMesNum = "Julho";
		} else if (lIntMes == AUGUST) {
			strMesNum = "Agosto";
		} else if (lIntMes == SEPTEMBER) {
			strMesNum = "Setembro";
		} else if (lIntMes == OCTOBER) {
			strMesNum = "Outubro";
		} else if (lIntMes == NOVEMBER) {
			strMesNum = "Novembro";						
		} else if (lIntMes == DECEMBER) {
			strMesNum = "Dezembro";
		}
		
		return strMesNum;
	}
	
	/**
	 * Builds today's date as day/month/year, padding a single-digit day or month with a zero, e.g.
	 * 5 March 2021 gives "05/03/2021"; the year is not padded.
	 */
	public static String getDataCorrente() {
        Calendar oCalendar = new GregorianCalendar();
        String sDia = String.valueOf(oCalendar.get(Calendar.DATE));
		if(sDia.length()==1){
			sDia = new StringBuffer("0").append(sDia).toString();
		}
        // MONTH is 0-based, so one is added before padding.
        String sMes = String.valueOf((oCalendar.get(Calendar.MONTH))+1);
		if(sMes.length()==1){
			sMes = new StringBuffer("0").append(sMes).toString();
		}
        String sAno = String.valueOf(oCalendar.get(Calendar.YEAR));
        oCalendar = null;
        return new StringBuffer(sDia).append("/").append(sMes).append("/").append(sAno).toString();
    }
	
	/**
	 * Current time on a 24-hour clock with hour and minute padded to two digits, e.g. 9:07 in the
	 * morning gives "09:07".
	 */
	public static String getHoraCorrente() {
        Calendar oCalendar = new GregorianCalendar();
        String sHora = String.valueOf(oCalendar.get(Calendar.HOUR_OF_DAY));
		if(sHora.length()==1){
			sHora = new StringBuffer("0").append(sHora).toString();
		}
        String sMinutos = String.valueOf((oCalendar.get(Calendar.MINUTE)));
		if(sMinutos.length()==1){
			sMinutos = new StringBuffer("0").append(sMinutos).toString();
		}
        oCalendar = null;
        return new StringBuffer(sHora).append(":").append(sMinutos).toString();
    }
	
	/**
	 * Reads a single calendar for both parts, so date and time come from the same instant, e.g.
	 * "05/03/2021 09:07".
	 */
	public static String getDataCorrenteComHora() {
        Calendar oCalendar = new GregorianCalendar();
        String sDia = String.valueOf(oCalendar.get(Calendar.DATE));
		if(sDia.length()==1){
			sDia = new StringBuffer("0").append(sDia).toString();
		}
        String sMes = String.valueOf((oCalendar.get(Calendar.MONTH))+1);
		if(sMes.length()==1){
			sMes = new StringBuffer("0").append(sMes).toString();
		}
        String sAno = String.valueOf(oCalendar.get(Calendar.YEAR));
        
        String sHora = String.valueOf(oCalendar.get(Calendar.HOUR_OF_DAY));
		if(sHora.length()==1){
			sHora = new StringBuffer("0").append(sHora).toString();
		}
		String sMinutos = String.valueOf((oCalendar.get(Calendar.MINUTE)));
		if(sMinutos.length()==1){
			sMinutos = new StringBuffer("0").append(sMinutos).toString();
		}
        oCalendar = null;
        return new StringBuffer(sDia).append("/").append(sMes).append("/").append(sAno).append(" ").append(sHora).append(":").append(sMinutos).toString();
    }
	
	/**
	 * Método que converte uma hora(ou hora/minutos)em tempo expresso em milisegundos
	 * @param pHora hora no formato de 1 a 2 dígitos + : + até 2 dígitos de minutos(i.e. 1:05)
	 * @return hora em milisegundos
	 */	
	public static long getHoraEmMilis(String pHora) {
		// On a parse or number failure the logged exception is swallowed and 0 is returned.
		SimpleDateFormat horaFormat = new SimpleDateFormat("HH:mm");
		long lHoraEmMilis = 0;
		
		try{
			horaFormat.parse(pHora); // Verifica se a string representa uma hora no formato HH:mm
			StringTokenizer sToken = new StringTokenizer(pHora, ":");
			String sHoras = sToken.nextToken();
			String sMinutos = sToken.nextToken();
			// Both calendars use the same fixed date with every other time field at zero, so their
			// difference holds only the hour and minute, e.g. "1:05" gives 65 minutes, 3,900,000
			// ms.
			Calendar oCalendar = new GregorianCalendar(1979, 10, 17);
			oCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(sHoras));
			oCalendar.set(Calendar.MINUTE, Integer.parseInt(sMinutos));
			Calendar oCalendarDefault = new GregorianCalendar(1979, 10, 17, 0, 0);
			lHoraEmMilis = (oCalendar.getTimeInMillis() - oCalendarDefault.getTimeInMillis());
		}catch (ParseException e) {
			logger.fatal(e);
		}catch (NumberFormatException e){
			logger.fatal(e);	
		}
		return lHoraEmMilis;//duração em milisegundos
	}
	
	/**
	 * Método que converte tempo expresso em milisegundos em uma hora(no formato HH:mm)
	 * @param pHoraEmMilis tempo expresso em milisegundos
	 * @return hora no formato HH:mm
	 */	
	public static String getMilisEmHora(long pHoraEmMilis) {
		// Integer division by 60000 drops leftover seconds and milliseconds, e.g. 3,959,999 ms
		// counts as 65 minutes.
		String sHora = "";
		
		// A quantidade de minutos é a base para converter o tempo em milisegundos em horas
		long qtdeMinutos = (pHoraEmMilis/60000);
		
		// Caso o tempo em milisegundos não seja suficiente para dar uma hora...
		if(qtdeMinutos<60){  
			// Formatação do retorno no formato (HH:mm)
			if(qtdeMinutos<10L){
				// Under an hour the result is "00:" plus the minutes padded to two digits, e.g.
				// 300,000 ms gives "00:05".
				return new StringBuffer("00:0").append(qtdeMinutos).toString();
			}else{
				return new StringBuffer("00:").append(qtdeMinutos).toString();
			}
		}

		// Obtendo a quantidade de horas a partir dos minutos encontrados
		int qtdeHoras = (int)qtdeMinutos/60;
		
		// Formatando o resultado...
			// Hours below 10 get a leading zero, e.g. 65 minutes is 1 hour and gives "01".
			if(qtdeHoras<10){
				sHora = new StringBuffer(sHora).append("0").append(qtdeHoras).toString();
			}else{
				sHora = new StringBuffer(sHora).append(qtdeHoras).toString();
			}
			
		sHora = new StringBuffer(sHora).append(":").toString();
		
		// Encontrando a quantidade de minutos restantes
		int qtdeMinutosResto = (int)qtdeMinutos%60;
		
		// Formatando o resultado...
		if(qtdeMinutosResto<60){			
			// The remainder of division by 60 is 0 to 59 and is padded to two digits; for 65
			// minutes this adds "05", giving "01:05".
			if(qtdeMinutosResto<10){
				sHora = new StringBuffer(sHora).append("0").append(qtdeMinutosResto).toString();
			}else{
				sHora = new StringBuffer(sHora).append(qtdeMinutosResto).toString();
			}			
		}
		
		return sHora;
	}	
	
	/**
	 * Formata a data dd/mm/yyyy em data yyyy-mm-dd
	 * 
	 * @param pData data string no formato dd/mm/yyyy
	 * @return data no formato yyyy-mm-dd
	 */	
	public static String formataData(String pData) {
		// Returned unchanged when parsing fails or the input is null, since every exception lands
		// in the catch below.
		String sDataFormatada = "";
		try{
            // A string this pattern cannot parse throws ParseException, which the broad catch
            // logs.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			format.parse(pData); // Verifica se a string representa uma data no formato dd/mm/yyyy			
			if((pData != null) || (!pData.equals(""))){
				StringTokenizer sToken = new StringTokenizer(pData, "/");
				// The tokens are reordered without re-padding, e.g. "05/03/2021" gives
				// "2021-03-05", while a leniently accepted "5/3/2021" gives "2021-3-5".
				String sDia = (String)sToken.nextElement();
				String sMes = (String)sToken.nextElement();
				String sAno = (String)sToken.nextElement();
				sDataFormatada = new StringBuffer(sAno).append("-").append(sMes).append("-").append(sDia).toString();
			}
		}catch(Exception e){
			logger.fatal("Erro em DateAcol.formataData(String)", e);
		}
		return sDataFormatada;
	}
	
	/**
	 * Formata a data(yyyy-mm-dd hh:mm:ss)em data dd/mm/yyyy
	 * 
	 * @param pData data string no formato yyyy-mm-dd hh:mm:ss
	 * @return data no formato dd/mm/yyyy
	 */	
	public static String formataDataComBarra(String pData) {
		String sDataFormatada = "";
		try{
            // The parse serves only to raise an exception on input it cannot read; its result is
            // discarded.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd hh:mm:ss");
			format.parse(pData); // Verifica se a string representa uma data no formato yyyy-mm-dd hh:mm:ss			
			if((pData != null) || (!pData.equals(""))){
				// Splitting "2021-03-05 10:20:30" on hyphens gives "2021", "03" and "05 10:20:30";
				// the first two characters of the last token are kept as the day, so the result is
				// "05/03/2021".
				StringTokenizer sToken = new StringTokenizer(pData, "-");
				String sAno = (String)sToken.nextElement();
				String sMes = (String)sToken.nextElement();
				String sDia = (String)sToken.nextElement();
				sDia = sDia.substring(0, 2);// Descartando a hora
				sDataFormatada = new StringBuffer(sDia).append("/").append(sMes).append("/").append(sAno).toString();
			}
		}catch(Exception e){
			logger.fatal("Erro em DateAcol.formataDataComBarra(String)", e);
		}
		return sDataFormatada;
	}	

	/**
	 * Returns 1 for Sunday through 7 for Saturday, as Calendar numbers them.
	 */
	public int getDayOfWeek() {
		return this.get(DAY_OF_WEEK);
	}
	
	/**
	 * Same numbering as getDiaDaSemanaFormatado, but "Feira" is capitalized here, e.g.
	 * "Segunda-Feira" against "Segunda-feira", so the two results are not interchangeable in
	 * string comparisons.
	 */
	public String getNameDayOfWeek() {
		int lIntDayOfWeek = this.get(DAY_OF_WEEK);
		String lStrDayOfWeek = "";
	
		switch (lIntDayOfWeek) {
		case SUNDAY: lStrDayOfWeek = "Domingo"; break;
		case MONDAY: lStrDayOfWeek = "Segunda-Feira"; break;
		case TUESDAY: lStrDayOfWeek = "Terça-Feira"; break;
		case WEDNESDAY: lStrDayOfWeek = "Quarta-Feira"; break;
		case THURSDAY: lStrDayOfWeek = "Quinta-Feira"; break;
		case FRIDAY: lStrDayOfWeek = "Sexta-Feira"; break;				
		case SATURDAY: lStrDayOfWeek = "Sábado"; break;
		}
		return lStrDayOfWeek;
	}
	
	public int getDayOfMonth() {
		return this.get(DAY_OF_MONTH);
	}	
	
	/**
	 * 1-based, unlike the raw MONTH field and the constructors' mes parameter.
	 */
	public int getMonth() {
		return this.get(MONTH)+1;
	}
	
	public int getYear() {
		return this.get(YEAR);
	}	

	/**
	 * Builds a long Portuguese date such as "Sexta-Feira, 1 de Janeiro de 2021"; the day is not
	 * zero-padded.
	 */
	public static String getDataCompletaPorExtenso(String pDia, String pMes, String pAno){
		
		String dtDataCompleta = null;
		String dtDiaSemana = null;
		String dtMesAno = null;
		String dtAno = null;
		String dtDia = null;		
		DateAcol dtData;
		int dMes;
		int dAno;
		int dDia;
		
		// A null pDia alone selects today and pMes and pAno are then ignored; otherwise all three
		// must parse as integers, or NumberFormatException propagates to the caller.
		if(pDia==null){
			dtData = new DateAcol();
			dtDiaSemana = dtData.getNameDayOfWeek();
			dtMesAno = dtData.monthToStrExt();
			dtAno = String.valueOf(dtData.getYear());
			dtDia = String.valueOf(dtData.getDayOfMonth());
		}else{
			// pMes is 1-based text, while the constructor expects a 0-based month.
			dMes = Integer.parseInt(pMes) - 1;
			dAno = Integer.parseInt(pAno);
			dDia = Integer.parseInt(pDia);

			dtData = new DateAcol(dDia,dMes,dAno);
			dtDiaSemana = dtData.getNameDayOfWeek();
			dtMesAno = dtData.monthToStrExt();
			dtAno = String.valueOf(dtData.getYear());
			dtDia = String.valueOf(dtData.getDayOfMonth());						
		}
		
		
		dtDataCompleta = new StringBuffer(dtDiaSemana)
			.append(", ")
			.append(dtDia)
			.append(" de ")
			.append(dtMesAno)
			.append(" de ")
			.append(dtAno).toString();	
		
		return dtDataCompleta;
	}
	
	/**
	 * Converte uma data no formato dd/mm/yyyy em milisegundos
	 * @param pData data no formato dd/mm/yyyy
	 * @return  long que representa a data em milisegundos
	 */		
	public static long getDataInMillis(String pData) {
		// On a parse or number failure the logged exception is swallowed and 0 is returned.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		long lDataEmMilis = 0;
		
		try{
			format.parse(pData); // Verifica se a string representa uma data no formato dd/MM/yyyy
			StringTokenizer sToken = new StringTokenizer(pData, "/");
			String sDia = sToken.nextToken();
			String sMes = sToken.nextToken();
			String sAno = sToken.nextToken();
			// Cleared first, so the result is the start of that day and not the current time of day.
			Calendar oCalendar = new GregorianCalendar();
			oCalendar.clear();
			oCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(sDia));
			oCalendar.set(Calendar.MONTH, Integer.parseInt(sMes) - 1);
			oCalendar.set(Calendar.YEAR, Integer.parseInt(sAno));
			lDataEmMilis = oCalendar.getTimeInMillis();
		}catch (ParseException e) {
			logger.fatal(e);
		}catch (NumberFormatException e){
			logger.fatal(e);	
		}
		return lDataEmMilis;
	}	
}
