package com.jalromex.tabellinoStatistiche;

/**
 * One attack statistics report: header, labels, footer and its rows, as AttackStatisticsType fills
 * it for AttackStatisticsObj to print. It holds the same parts as a general statistics report.
 */
public class AttackStatistics extends GeneralStatistics {
}
