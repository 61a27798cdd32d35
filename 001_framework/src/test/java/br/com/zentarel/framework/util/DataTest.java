/*
 * Tests Data's date helpers, with dates built in the default time zone. It covers comparison with
 * nulls, reading fields, and parsing and formatting in the dd/MM/yyyy pattern. It also covers
 * month names, adding days and seconds, and moving a time to midnight.
 */
package br.com.zentarel.framework.util;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DataTest {

	/**
	 * Takes a month from 1 to 12 and subtracts one for GregorianCalendar, whose months start at 0.
	 */
	private static Date data(int ano, int mes, int dia, int hora, int minuto, int segundo) {
		return new GregorianCalendar(ano, mes - 1, dia, hora, minuto, segundo).getTime();
	}

	@Test
	public void comparaDatasInclusiveNulas() {
		Date antes = data(2024, 1, 1, 0, 0, 0);
		Date depois = data(2024, 1, 2, 0, 0, 0);
		// compararDatas answers 0 when the dates are equal, 1 when the first is later and 2 when
		// it is earlier; null counts as earlier than any date, and two nulls are equal.
		assertEquals(0, Data.compararDatas(antes, data(2024, 1, 1, 0, 0, 0)));
		assertEquals(1, Data.compararDatas(depois, antes));
		assertEquals(2, Data.compararDatas(antes, depois));
		assertEquals(2, Data.compararDatas(null, antes));
		assertEquals(1, Data.compararDatas(antes, null));
		assertEquals(0, Data.compararDatas(null, null));
	}

	@Test
	public void partesDaData() {
		Date d = data(2024, 3, 15, 15, 25, 40);
		assertEquals(2024, Data.pegarParteData(d, Data.DATA.ANO));
		// The two month helpers differ: for March, pegarParteData with MES gives 3, while
		// obterParteMes gives Calendar's 2.
		assertEquals(3, Data.pegarParteData(d, Data.DATA.MES));
		assertEquals(15, Data.pegarParteData(d, Data.DATA.DIA));
		assertEquals(Integer.valueOf(2024), Data.obterParteAno(d));
		assertEquals(Integer.valueOf(2), Data.obterParteMes(d));
		assertEquals(Integer.valueOf(15), Data.obterParteDia(d));
		assertEquals(Integer.valueOf(15), Data.obterParteHora(d));
		assertEquals(Integer.valueOf(25), Data.obterParteMinuto(d));
		assertEquals(Integer.valueOf(40), Data.obterParteSegundo(d));
	}

	@Test
	public void converteEFormata() {
		Date d = data(2008, 6, 1, 0, 0, 0);
		assertEquals(d, Data.converterData("01/06/2008"));
		assertEquals(d, Data.toDate("01/06/2008"));
		assertEquals(d, Data.converter("2008-06-01", "yyyy-MM-dd"));
		// The SQL date keeps the same milliseconds as the java.util.Date parsed from the same
		// text.
		assertEquals(d.getTime(), Data.converterDataSql("01/06/2008").getTime());
		assertEquals("01/06/2008", Data.formatar(d));
		assertEquals("01/06/2008 00:00:00", Data.formatar(d, Data.DATA_HORA_PADRAO));
		// null formats to an empty string, and text that does not parse gives null from each
		// converter.
		assertEquals("", Data.formatar(null));
		assertNull(Data.converterData("texto"));
		assertNull(Data.toDate("texto"));
		assertNull(Data.toDate(null));
		assertNull(Data.converter("texto", Data.DATA_PADRAO));
	}

	@Test
	public void nomesDosMesesEAdicoes() {
		// Month names are indexed from 0, so 0 is January and 11 is December; null gives null.
		assertEquals("Janeiro", Data.getNomeMes(0));
		assertEquals("Dezembro", Data.getNomeMes(11));
		assertNull(Data.getNomeMes(null));
		// 2024 is a leap year, so 28 February plus 2 days passes 29 February and lands on 1 March;
		// adding 65 seconds to midnight gives 00:01:05.
		assertEquals(data(2024, 3, 1, 0, 0, 0), Data.adicionar(data(2024, 2, 28, 0, 0, 0), 2));
		assertEquals(data(2024, 1, 1, 0, 1, 5), Data.adicionarSegundos(data(2024, 1, 1, 0, 0, 0), 65));
	}

	@Test
	public void corrigeHorarioDeVerao() {
		Date meiaNoite = data(2024, 1, 1, 0, 0, 0);
		// A date already at midnight comes back as the same instance.
		assertSame(meiaNoite, Data.corrigirDataHorarioVerao(meiaNoite));
		// 23:00 moves forward to the next day's midnight, while 01:00 moves back to the same
		// day's; null gives null.
		assertEquals(data(2024, 1, 2, 0, 0, 0), Data.corrigirDataHorarioVerao(data(2024, 1, 1, 23, 0, 0)));
		assertEquals(data(2024, 1, 1, 0, 0, 0), Data.corrigirDataHorarioVerao(data(2024, 1, 1, 1, 0, 0)));
		assertNull(Data.corrigirDataHorarioVerao(null));
	}
}
