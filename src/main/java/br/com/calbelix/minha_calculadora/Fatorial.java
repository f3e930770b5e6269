package br.com.calbelix.minha_calculadora;

/**
 * Held by Binomial and Poisson, which compute their factorials themselves.
 */
public class Fatorial {
}
