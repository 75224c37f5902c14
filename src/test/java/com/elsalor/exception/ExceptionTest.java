/*
 * Checks how DAOException turns a wrapped SQLException's vendor error code into business
 * exceptions through its check methods, and that no check throws without a matching SQLException.
 * It also checks that the exception classes keep message parameters and the wrapped cause.
 * primeiraLancada runs every check in one fixed order and reports the first class thrown, or null
 * when all pass.
 */
package com.elsalor.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.elsalor.exception.business.ChildRecordFoundException;
import com.elsalor.exception.business.ConstraintViolatedException;
import com.elsalor.exception.business.IntegrityConstraintViolatedException;
import com.elsalor.exception.business.RestricaoExclusivaVioladaException;
import com.elsalor.exception.business.UniqueConstraintViolatedException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ExceptionTest {

	/** Chama todos os check* na ordem e devolve a classe da primeira exceção lançada. */
	private static Class primeiraLancada(DAOException e) {
		try {
			// The order matters: code 1 makes both checkUniqueConstraintViolated and
			// checkRestricaoExclusivaViolada throw, and only the earlier one is reported.
			e.checkChildRecordFound();
			e.checkUniqueConstraintViolated();
			e.checkConstraintViolated();
			e.checkIntegrityConstraintViolated();
			e.checkRestricaoExclusivaViolada();
			return null;
		} catch (Exception lancada) {
			return lancada.getClass();
		}
	}

	@Test
	public void codigoDoFabricanteViraExcecaoDeNegocio() {
		assertSame(ChildRecordFoundException.class, primeiraLancada(new DAOException(new SQLException("fk", "23000", 2292))));
		assertSame(UniqueConstraintViolatedException.class, primeiraLancada(new DAOException(new SQLException("uk", "23000", 1))));
		// The two-argument constructor with a message still reads the error code from the
		// SQLException cause.
		assertSame(ConstraintViolatedException.class, primeiraLancada(new DAOException("check", new SQLException("ck", "23000", 2290))));
		assertSame(IntegrityConstraintViolatedException.class, primeiraLancada(new DAOException(new SQLException("pai", "23000", 2291))));
		// checkRestricaoExclusivaViolada is called directly because primeiraLancada stops at the
		// unique-constraint check for the same code 1.
		try {
			new DAOException(new SQLException("uk", "23000", 1)).checkRestricaoExclusivaViolada();
			fail();
		} catch (RestricaoExclusivaVioladaException esperada) {
		}
	}

	@Test
	public void nenhumCheckLancaSemSQLExceptionOuComOutroCodigo() {
		DAOException semSql = new DAOException(new IOException("disco"));
		// A cause that is not an SQLException leaves the error code at 0.
		assertEquals(0, semSql.getCodigoErro());
		assertNull(primeiraLancada(semSql));
		assertNull(primeiraLancada(new DAOException("sem causa")));
		// An SQLException whose vendor code is none of the four mapped above lets every check
		// pass.
		assertNull(primeiraLancada(new DAOException(new SQLException("outro", "42000", 942))));
	}

	@Test
	public void excecoesLevamParametrosDeMensagemEExcecaoEmbrulhada() {
		ArrayList parametros = new ArrayList(Arrays.asList(new Object[] {"nome", new Integer(3)}));
		IOException causa = new IOException("causa");

		BusinessException negocio = new BusinessException("erro.campo", parametros, causa);
		assertEquals("erro.campo", negocio.getMessage());
		assertSame(parametros, negocio.getParametrosMensagem());
		assertSame(causa, negocio.getNextException());

		SystemException sistema = new SystemException(causa);
		assertEquals("causa", sistema.getMessage());
		assertSame(causa, sistema.getNextException());
		assertNull(sistema.getParametrosMensagem());

		assertSame(causa, new DelegateException("delegate", causa).getNextException());

		VOFactoryException vo = new VOFactoryException("vo", parametros, causa);
		assertSame(causa, vo.getCause());
		assertSame(parametros, vo.getParametrosMensagem());
	}
}
