package br.com.calbelix.minha_calculadora;

/**
 * Held by Binomial and Poisson as unused fields; their probabilities come from Commons Math.
 */
public class Fatorial {
}
